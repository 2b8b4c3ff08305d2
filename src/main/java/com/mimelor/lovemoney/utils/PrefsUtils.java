/*
 * Stores and reads a fixed set of int, long, boolean and String settings in private
 * SharedPreferences files, with one static method per setting. Most methods build a file name and
 * an entry key by passing a computed string through the shared CipherHelper. They then open that
 * file and either read with a per-setting default, or write through an Editor and commit(). Where
 * a method catches a CipherException, it ends early with a fallback result of 0, false or null,
 * and a setter in that case never reaches commit(). The only shared state is the single
 * CipherHelper built when the class loads, so the methods can be called in any order.
 */
package com.mimelor.lovemoney.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.mimelor.lovemoney.Ruku;
import com.mimelor.lovemoney.model.Category;
import com.mimelor.lovemoney.model.MoneyDatabase;
import com.mimelor.lovemoney.service.StringDecoderD;
import com.mimelor.lovemoney.service.StringDecoderE;
import com.mimelor.lovemoney.service.AdTrackingService;
import com.mimelor.lovemoney.popup.PromptActivity;
import com.mimelor.lovemoney.popup.KeyBuilderB;
import com.mimelor.lovemoney.popup.TextDecoder;

import java.util.regex.Pattern;

/**
 * Reads and writes settings in SharedPreferences. Preference file names and keys
 * are passed through {@link CipherHelper} before use.
 */
public final class PrefsUtils {
    /**
     * Built once when the class loads and used by nearly every method to turn computed strings
     * into file names and keys; not reassigned after the static initializer.
     */
    private static final CipherHelper cipher;

    static {
        // A local is used so the final field can be assigned exactly once, after the try, whether
        // or not construction succeeded.
        CipherHelper c = null;
        try {
            // If the constructor throws CipherException, the empty catch leaves c as null and
            // class loading carries on.
            c = new CipherHelper(StringDecoderE.insert(4, ""));
        } catch (CipherException e) {
        }
        // Holds either the built helper or null, depending on whether the constructor above threw.
        cipher = c;
    }

    /**
     * Reads an int that falls back to 0 when the entry is absent. The method also returns 0 when
     * deriving the file name or key throws, so callers cannot tell a stored 0 from a failure.
     */
    public static int getInt1(Context context) {
        int ret = 0;

        SharedPreferences prefs = null;
        try {
            // MODE_PRIVATE limits the file to this application. The file name is derived again on
            // each call rather than cached.
            prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderE.insert(5, "")), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            // The second argument of getInt is the value returned when no entry exists under the
            // derived key.
            ret = prefs.getInt(cipher.decryptKey(MoneyDatabase.valueOf(3, 116, "")), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * Stores true under one derived key and returns commit()'s result. Its key comes from
     * encryptKey, not decryptKey; no other setter in this class does that.
     */
    public static boolean setFlagTrue(Context context) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 2, 76)), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }
        // The editor is taken only after the file opened. If deriving the key then fails, the
        // method returns before commit(), so the pending edit is dropped and nothing changes on
        // disk.
        Editor editor = prefs.edit();
        try {
            editor.putBoolean(cipher.encryptKey(StringDecoderD.substring(4, 107, "")), true);
        } catch (CipherException e) {
            return ret;
        }

        // commit() writes synchronously and returns true only when the change reached storage, so
        // a false result here can mean a failed write as well as a failed key derivation.
        ret = editor.commit();

        return ret;
    }
    /**
     * Writes an int and reports commit()'s result. It returns false without writing if either the
     * file name or the key cannot be derived.
     */
    public static boolean setInt1(Context context, int num) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(TextDecoder.equals(3, "")), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }
        Editor editor = prefs.edit();

        try {
            editor.putInt(cipher.decryptKey(PromptActivity.regionMatches("", 1, 76)), num);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();
        return ret;
    }
    /**
     * Same open, put and commit steps as setInt1, but for a long value under its own derived file
     * and key.
     */
    public static boolean setLong1(Context context, long num) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 4, 61)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putLong(cipher.decryptKey(Ruku.toString("", 3)), num);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
    }
    /**
     * Stores the given string as it is; a null str is passed straight to putString.
     */
    public static boolean setString1(Context context, String str) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Category.lastIndexOf(2, 106, "")), Context.MODE_PRIVATE);
        } catch (CipherException e2) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putString(cipher.decryptKey(MoneyDatabase.valueOf(4, 119, "")), str);
        } catch (CipherException e) {
            return ret;
        }
        ret = editor.commit();
        return ret;
    }
	/**
	 * Writes the flag argument under a derived key and returns whether commit() succeeded.
	 */
	public static boolean setBoolean1(Context context, boolean flag) {
		boolean ret = false;
		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderE.insert(2, "")), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}
    	Editor editor = prefs.edit();

    	try {
			editor.putBoolean(cipher.decryptKey(PromptActivity.regionMatches("", 5, 126)), flag);
		} catch (CipherException e) {
			return ret;
		}

    	ret = editor.commit();

    	return ret;
	}

    /**
     * Reads an int with fallback 0, following the same two-step derivation as getInt1 but with
     * different source strings.
     */
    public static int getInt2(Context context) {
        int ret = 0;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(AdTrackingService.subSequence("", 3)), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            ret = prefs.getInt(cipher.decryptKey(Ruku.toString("", 5)), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * The fallback differs by path. If the entry is absent, getInt returns 3. If deriving the file
     * name or key throws, the method returns its starting value 0. A result of 0 can therefore
     * come from a stored 0 or from a failure, while 3 means a stored 3 or no entry.
     */
    public static int getAdType(Context context) {
        int ret = 0;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Ruku.toString("", 2)), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            ret = prefs.getInt(cipher.decryptKey(AdTrackingService.subSequence("", 5)), 3);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
	/**
	 * Reads a flag that is false both when it is absent and when derivation fails.
	 */
	public static boolean getBoolean1(Context context) {
		boolean ret = false;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderD.substring(3, 97, "")), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getBoolean(cipher.decryptKey(AdTrackingService.subSequence("", 3)), false);
		} catch (CipherException e) {
			return ret;
		}

		return ret;

	}
	/**
	 * Reads a flag with fallback false, from a separately derived file and key.
	 */
	public static boolean getBoolean2(Context context) {
		boolean ret = false;

		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderD.substring(3, 16, "")), Context.MODE_PRIVATE);
		} catch (CipherException e) {
			return ret;
		}

    	try {
			ret = prefs.getBoolean(cipher.decryptKey(Category.lastIndexOf(1, 96, "")), false);
		} catch (CipherException e) {
			return ret;
		}

	    return ret;
	}

	/**
	 * The default when the entry is absent is true, but a derivation failure returns the initial
	 * false. The two fallbacks therefore give opposite answers.
	 */
	public static boolean isCloseAfterClick(Context context) {
        boolean ret = false;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Category.lastIndexOf(2, 8, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }

        try {
            ret = prefs.getBoolean(cipher.decryptKey(AdTrackingService.subSequence("", 5)), true);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * As with isCloseAfterClick, an absent entry yields true while a CipherException yields false.
     */
    public static boolean getBoolean4(Context context) {
        boolean ret = false;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(MoneyDatabase.valueOf(2, 11, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }

        try {
            ret = prefs.getBoolean(cipher.decryptKey(StringDecoderD.substring(4, 6, "")), true);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * Absent entries read as true; CipherException paths return false.
     */
    public static boolean getBoolean5(Context context) {
        boolean ret = false;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 5, 74)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }

        try {
            ret = prefs.getBoolean(cipher.decryptKey(ConcatUtils.concat("", 2, 120)), true);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * Reads an int that falls back to 0 on both an absent entry and a derivation failure.
     */
    public static int getInt4(Context context) {
        int ret = 0;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 5, 80)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getInt(cipher.decryptKey(ConcatUtils.concat("", 4, 71)), 0);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
    }
    /**
     * Reads a long defaulting to 0; a failed derivation also gives 0.
     */
    public static long getLong1(Context context) {
        long ret = 0;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderE.insert(2, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }

        try {
            ret = prefs.getLong(cipher.decryptKey(KeyBuilderB.copyValueOf("", 4, 78)), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * The key here is produced by encryptKey, the only getter in this class that does so. It reads
     * a flag defaulting to false.
     */
    public static boolean getBoolean6(Context context) {
		boolean ret = false;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 5, 1)), Context.MODE_PRIVATE);
		} catch (CipherException e) {
			return ret;
		}

    	try {
			ret = prefs.getBoolean(cipher.encryptKey(AdTrackingService.subSequence("", 3)), false);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
	}

    /**
     * Writes value under a derived key in a derived file and returns the result of commit().
     */
    public static boolean setInt2(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(AdTrackingService.subSequence("", 5)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(MoneyDatabase.valueOf(6, 91, "")), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}
    /**
     * Stores a long and returns false if either derivation throws or the commit fails.
     */
    public static boolean setLong2(Context context, long num) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 1, 14)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putLong(cipher.decryptKey(ConcatUtils.concat("", 5, 46)), num);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
    }

    // A non-empty value is stored only when the current stored value matches one particular entry;
    // otherwise the call reports success without writing.
    public static boolean setValidString(Context context, String str) {
        // The outer test needs str to be non-null and non-empty. It also needs str to match the
        // regular expression, or the stored value from getString2 to differ from one computed
        // string. Because of short-circuit evaluation, getString2 is read here only when the regex
        // does not match.
        boolean ret = false;
        if ((str != null) && !str.equals("") &&
                (Pattern.matches(StringDecoderD.substring(3, 91, ""), str) ||
                (!PrefsUtils.getString2(context).equals(AdTrackingService.subSequence("", 5))))) {
            // getString2 is read again rather than reused from the test above, so each branch
            // decision sees a fresh read of the stored value.
            if (!PrefsUtils.getString2(context).equals(StringDecoderE.insert(1, ""))) {
                ret = true;
            } else {
                // This write path has no try block. Because the method declares no exceptions and
                // still compiles, CipherException must be unchecked, so a failure here reaches the
                // caller instead of returning false.
                SharedPreferences prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderE.insert(2, "")), Context.MODE_PRIVATE);
                Editor editor = prefs.edit();
                editor.putString(cipher.decryptKey(AdTrackingService.subSequence("", 3)), str);
                ret = editor.commit();
            }
        }
        return ret;
  	}
    /**
     * Writes the flag and returns commit()'s result, or false when deriving the file name or key
     * fails.
     */
    public static boolean setBoolean2(Context context, boolean flag) {
		boolean ret = false;
    	SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(ConcatUtils.concat("", 1, 62)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

	    Editor editor = prefs.edit();
		try {
			editor.putBoolean(cipher.decryptKey(StringDecoderE.insert(3, "")), flag);
		} catch (CipherException e) {
			return ret;
		}

		ret = editor.commit();

	    return ret;
	}

    /**
     * Reads an int whose default for an absent entry is 4; a derivation failure instead returns 0.
     */
    public static int getInt5(Context context) {
        int ret = 0;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Ruku.toString("", 1)), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            ret = prefs.getInt(cipher.decryptKey(Category.lastIndexOf(5, 114, "")), 4);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
	/**
	 * Unlike the other setters, this returns nothing and discards commit()'s result, so callers
	 * cannot detect a failed write or a failed derivation.
	 */
	public static void setBoolean3(Context context, boolean flag) {
    	SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 4, 72)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return;
		}

	    try {
			// edit(), putBoolean and commit() are chained, so the edit is committed only if the
			// key derivation inside the chain succeeds.
			prefs.edit().putBoolean(cipher.decryptKey(Ruku.toString("", 2)), flag).commit();
		} catch (CipherException e) {
			return;
		}
	}
    /**
     * Stores an int and reports whether commit() succeeded; derivation failures return false
     * before anything is written.
     */
    public static boolean setInt3(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Ruku.toString("", 5)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(KeyBuilderB.copyValueOf("", 1, 7)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
    }

    /**
     * Writes a long and returns the result of commit(), or false on a CipherException.
     */
    public static boolean setLong3(Context context, long value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(MoneyDatabase.valueOf(3, 109, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putLong(cipher.decryptKey(Ruku.toString("", 3)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
    }
    /**
     * Stores a string value, which may be null, and returns commit()'s result.
     */
    public static boolean setString2(Context context, String value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Category.lastIndexOf(5, 34, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putString(cipher.decryptKey(Ruku.toString("", 3)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}
    /**
     * Reads an int with fallback 0 for both an absent entry and a derivation failure.
     */
    public static int getInt6(Context context) {
    	int ret = 0;


    	SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(TextDecoder.equals(4, "")), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getInt(cipher.decryptKey(StringDecoderD.substring(1, 91, "")), 0);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
    }
    /**
     * Same put and commit sequence as the other int setters, with its own derived file and key.
     */
    public static boolean setInt4(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 1, 56)), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(StringDecoderD.substring(4, 44, "")), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}
    /**
     * Writes a long and returns false if the file name or key cannot be derived.
     */
    public static boolean setLong4(Context context, long num) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 5, 121)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putLong(cipher.decryptKey(PromptActivity.regionMatches("", 2, 25)), num);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
    }
    /**
     * Stores a string and returns whether the commit reached storage.
     */
    public static boolean setString3(Context context, String value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Ruku.toString("", 3)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putString(cipher.decryptKey(KeyBuilderB.copyValueOf("", 1, 19)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();
        return ret;
    }
	/**
	 * Writes the flag under a derived key; returns false on derivation failure or a failed commit.
	 */
	public static boolean setBoolean4(Context context, boolean flag) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(MoneyDatabase.valueOf(2, 6, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putBoolean(cipher.decryptKey(PromptActivity.regionMatches("", 4, 104)), flag);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
	}
    /**
     * Reads an int defaulting to 0; a thrown CipherException also yields 0.
     */
    public static int getInt7(Context context) {
        int ret = 0;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(MoneyDatabase.valueOf(5, 74, "")), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            ret = prefs.getInt(cipher.decryptKey(MoneyDatabase.valueOf(1, 32, "")), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * Works differently from the rest of the class. The file name is not passed through the
     * cipher, the caller's key is used as it is, and the stored value is the constant 2 whatever
     * the caller wants. The commit result is discarded.
     */
    public static void setIntForKey(Context context, String key) {
    	try {
			// The try catches CipherException; since cipher is not called, only the expression
			// that builds the file name can be its source.
			context.getSharedPreferences(KeyBuilderB.copyValueOf("", 2, 47), Context.MODE_PRIVATE).edit().putInt(key, 2).commit();
		} catch (CipherException e) {
			return;
		}
    }
    /**
     * Writes an int value and returns the result of commit().
     */
    public static boolean setInt5(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(AdTrackingService.subSequence("", 1)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(Ruku.toString("", 3)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}
    /**
     * Stores a long and returns commit()'s result, or false when derivation fails.
     */
    public static boolean setLong5(Context context, long value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 2, 80)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putLong(cipher.decryptKey(PromptActivity.regionMatches("", 5, 70)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
    }
    /**
     * Writes the flag and returns whether commit() succeeded.
     */
    public static boolean setBoolean5(Context context, boolean flag) {
		boolean ret = false;
    	SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 5, 86)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

	    Editor editor = prefs.edit();
		try {
			editor.putBoolean(cipher.decryptKey(ConcatUtils.concat("", 2, 105)), flag);
		} catch (CipherException e) {
			return ret;
		}

		ret = editor.commit();

	    return ret;
	}
    /**
     * Reads the caller's key as it is, from a file whose name is built without the cipher, and
     * returns 0 when the key is absent. The file-name expression differs from the one in
     * setIntForKey.
     */
    public static int getIntForKey(Context context, String key) {
    	int ret = 0;
    	try {
			ret = context.getSharedPreferences(ConcatUtils.concat("", 2, 30), Context.MODE_PRIVATE).getInt(key, 0);
		} catch (CipherException e) {
	    	return ret;
		}
    	return ret;
    }
    /**
     * Reads a long defaulting to 0 on an absent entry or a derivation failure.
     */
    public static long getLong2(Context context) {
        long ret = 0;


        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(MoneyDatabase.valueOf(3, 49, "")), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            ret = prefs.getLong(cipher.decryptKey(Ruku.toString("", 5)), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }

    /**
     * Writes an int and returns the result of commit(), or false on a CipherException.
     */
    public static boolean setInt6(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderE.insert(5, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(StringDecoderE.insert(3, "")), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}
    /**
     * Stores a long and returns false before writing if either derivation throws.
     */
    public static boolean setLong6(Context context, long value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderD.substring(3, 3, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putLong(cipher.decryptKey(PromptActivity.regionMatches("", 1, 56)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
    }
    /**
     * Writes the flag under a derived key and returns commit()'s result.
     */
    public static boolean setBoolean6(Context context, boolean flag) {
		boolean ret = false;
    	SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(ConcatUtils.concat("", 5, 14)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

	    Editor editor = prefs.edit();
		try {
			editor.putBoolean(cipher.decryptKey(StringDecoderD.substring(4, 77, "")), flag);
		} catch (CipherException e) {
			return ret;
		}

		ret = editor.commit();

	    return ret;
	}

    /**
     * Reads an int whose fallback is 0 in both the absent and the failure cases.
     */
    public static int getInt8(Context context) {
        int ret = 0;


        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Category.lastIndexOf(2, 105, "")), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            ret = prefs.getInt(cipher.decryptKey(TextDecoder.equals(2, "")), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }

    /**
     * Converts the int to a flag before storing: only 1 becomes true. For example, 1 stores true,
     * while 0, 2 and -1 all store false.
     */
    public static boolean setBooleanFromInt(Context context, int value) {
        boolean ret = false;
        boolean savedValue = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(AdTrackingService.subSequence("", 3)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();

        try {
            savedValue = value == 1;
            editor.putBoolean(cipher.decryptKey(PromptActivity.regionMatches("", 5, 80)), savedValue);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}

    /**
     * Writes the flag and returns whether commit() succeeded.
     */
    public static boolean setBoolean7(Context context, boolean flag) {
		boolean ret = false;
    	SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(TextDecoder.equals(3, "")), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

	    Editor editor = prefs.edit();
		try {
			editor.putBoolean(cipher.decryptKey(StringDecoderE.insert(3, "")), flag);
		} catch (CipherException e) {
			return ret;
		}

		ret = editor.commit();

	    return ret;
	}
    /**
     * When the entry is absent, the default is a computed string rather than null. A derivation
     * failure returns null, so callers can receive null only on that path.
     */
    public static String getString1(Context context) {
        String ret = null;
    	try {
			ret = context.getSharedPreferences(cipher.decryptKey(Category.lastIndexOf(4, 18, "")), Context.MODE_PRIVATE).getString(cipher.decryptKey(StringDecoderD.substring(3, 100, "")), Category.lastIndexOf(2, 125, ""));
		} catch (CipherException e) {
	    	return ret;
		}
    	return ret;
    }
    /**
     * Stores an int and returns false on derivation failure or a failed commit.
     */
    public static boolean setInt7(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 5, 113)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(ConcatUtils.concat("", 5, 106)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}
    /**
     * Writes the flag under a derived key and returns commit()'s result.
     */
    public static boolean setBoolean8(Context context, boolean flag) {
		boolean ret = false;
    	SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 4, 4)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

	    Editor editor = prefs.edit();
		try {
			editor.putBoolean(cipher.decryptKey(TextDecoder.equals(3, "")), flag);
		} catch (CipherException e) {
			return ret;
		}

		ret = editor.commit();

	    return ret;
	}
    /**
     * Reads a flag defaulting to false in both the absent and the failure cases.
     */
    public static boolean getBoolean7(Context context) {
		boolean ret = false;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(TextDecoder.equals(2, "")), Context.MODE_PRIVATE);
		} catch (CipherException e) {
			return ret;
		}

    	try {
			ret = prefs.getBoolean(cipher.decryptKey(AdTrackingService.subSequence("", 3)), false);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
	}

    // Values outside 3..50 are stored as 50.
    public static boolean setIntClamped(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderD.substring(4, 99, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        int savedValue;
        try {
            // Worked cases: 2 is stored as 50, 51 as 50, 3 as 3 and 50 as 50. The bounds
            // themselves are kept.
            if ((value < 3) || (value > 50)) {
                savedValue = 50;
            } else {
                savedValue = value;
            }
            editor.putInt(cipher.decryptKey(TextDecoder.equals(4, "")), savedValue);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();
        return ret;
  	}

    /**
     * Writes the flag and returns whether commit() succeeded, or false on a CipherException.
     */
    public static boolean setBoolean9(Context context, boolean flag) {
		boolean ret = false;
    	SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(AdTrackingService.subSequence("", 2)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

	    Editor editor = prefs.edit();
		try {
			editor.putBoolean(cipher.decryptKey(Ruku.toString("", 5)), flag);
		} catch (CipherException e) {
			return ret;
		}

		ret = editor.commit();

	    return ret;
	}
    /**
     * The default for an absent entry is 3600 * 1000 = 3,600,000. A derivation failure returns 0
     * instead.
     */
    public static int getInt9(Context context) {
        int ret = 0;

        SharedPreferences prefs = null;

        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Ruku.toString("", 3)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }

        try {
            // 3600 * 1000 is evaluated in int arithmetic and stays far below Integer.MAX_VALUE, so
            // it cannot overflow.
            ret = prefs.getInt(cipher.decryptKey(Category.lastIndexOf(2, 55, "")), 3600 * 1000);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * Stores an int and returns the result of commit().
     */
    public static boolean setInt8(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 5, 53)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(Category.lastIndexOf(5, 85, "")), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}
    /**
     * When the entry is absent, the default is computed at call time as the current time in
     * milliseconds plus 24 * 3600 * 1000 = 86,400,000. Repeated reads of an absent entry therefore
     * return a value that moves forward with the clock. A derivation failure returns 0.
     */
    public static long getLong3(Context context) {
        long ret = 0;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(TextDecoder.equals(3, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }

        try {
            // 24 * 3600 * 1000 is computed as an int (86,400,000, within int range) and then
            // widened when added to the long from currentTimeMillis().
            ret = prefs.getLong(cipher.decryptKey(KeyBuilderB.copyValueOf("", 2, 31)), System.currentTimeMillis() + 24 * 3600 * 1000);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * Writes an int value and returns false if the file name or key cannot be derived.
     */
    public static boolean setInt9(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Category.lastIndexOf(2, 102, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(StringDecoderD.substring(1, 50, "")), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}
    /**
     * Reads a flag with fallback false for an absent entry and for a derivation failure.
     */
    public static boolean getBoolean8(Context context) {
		boolean ret = false;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 3, 101)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getBoolean(cipher.decryptKey(ConcatUtils.concat("", 4, 90)), false);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
	}

    // Values outside 1..4 are stored as 3.
    public static boolean setIntClampedLow(Context context, int value) {
        // Nothing here catches CipherException, so a derivation failure propagates to the caller
        // instead of giving false.
        SharedPreferences prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderD.substring(2, 84, "")), Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Worked cases: 0 becomes 3, 5 becomes 3, 1 stays 1 and 4 stays 4. Replacements go to 3,
        // not to the nearer bound.
        value = ((value < 1) || (value > 4)) ? 3 : value;
        editor.putInt(cipher.decryptKey(AdTrackingService.subSequence("", 5)), value);
        return editor.commit();
    }

    /**
     * Reads a long defaulting to 0 on an absent entry or a derivation failure.
     */
    public static long getLong4(Context context){
        long ret = 0;

        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(TextDecoder.equals(1, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }

        try {
            ret = prefs.getLong(cipher.decryptKey(StringDecoderE.insert(3, "")), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }

    /**
     * Stores an int and returns the result of commit().
     */
    public static boolean setInt10(Context context, int value) {
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(ConcatUtils.concat("", 5, 71)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putInt(cipher.decryptKey(ConcatUtils.concat("", 5, 11)), value);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
  	}

    /**
     * Writes false under one derived key rather than removing the entry, so later reads see a
     * stored false and not the getter's default.
     */
    public static boolean clearBoolean(Context context){
        boolean ret = false;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 2, 56)), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }
        Editor editor = prefs.edit();
        try {
            editor.putBoolean(cipher.decryptKey(AdTrackingService.subSequence("", 4)), false);
        } catch (CipherException e) {
            return ret;
        }

        ret = editor.commit();

        return ret;
    }
    /**
     * The absent-entry default is true, while a CipherException returns false.
     */
    public static boolean getBoolean9(Context context) {
		boolean ret = false;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(Category.lastIndexOf(1, 28, "")), Context.MODE_PRIVATE);
		} catch (CipherException e) {
			return ret;
		}

    	try {
			ret = prefs.getBoolean(cipher.decryptKey(Ruku.toString("", 4)), true);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
	}

    /**
     * Reads an int whose default when absent is 1; a derivation failure returns 0.
     */
    public static int getInt10(Context context) {
		int ret = 0;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderE.insert(4, "")), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getInt(cipher.decryptKey(PromptActivity.regionMatches("", 5, 107)), 1);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
    }

    /**
     * Absent entries read as true, and derivation failures return false.
     */
    public static boolean getBoolean10(Context context) {
		boolean ret = false;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(StringDecoderE.insert(3, "")), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getBoolean(cipher.decryptKey(StringDecoderD.substring(5, 42, "")), true);
		} catch (CipherException e) {
			return ret;
		}

		return ret;

	}
    /**
     * The absent-entry default is a computed string; null comes back only when deriving the file
     * name or key throws. setValidString compares this result with computed strings to decide
     * whether to write.
     */
    public static String getString2(Context context) {
        String ret = null;
    	try {
			ret = context.getSharedPreferences(cipher.decryptKey(ConcatUtils.concat("", 4, 3)), Context.MODE_PRIVATE).getString(cipher.decryptKey(StringDecoderE.insert(5, "")), KeyBuilderB.copyValueOf("", 5, 77));
		} catch (CipherException e) {
	    	return ret;
		}
    	return ret;
    }
    /**
     * Returns an empty string when the entry is absent and null on a derivation failure.
     */
    public static String getString3(Context context) {
        String ret = null;
    	try {
			ret = context.getSharedPreferences(cipher.decryptKey(TextDecoder.equals(1, "")), Context.MODE_PRIVATE).getString(cipher.decryptKey(PromptActivity.regionMatches("", 5, 50)), "");
		} catch (CipherException e) {
	    	return ret;
		}
    	return ret;
    }

    /**
     * Same fallbacks as getString3: an empty string for an absent entry, null if derivation
     * throws.
     */
    public static String getString4(Context context) {
		String ret = null;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(ConcatUtils.concat("", 4, 14)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getString(cipher.decryptKey(Category.lastIndexOf(1, 56, "")), "");
		} catch (CipherException e) {
			return ret;
		}

		return ret;
	}
    /**
     * Reads a flag defaulting to false in both the absent and the failure cases.
     */
    public static boolean getBoolean11(Context context) {
        boolean ret = false;


        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 6, 105)), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            ret = prefs.getBoolean(cipher.decryptKey(MoneyDatabase.valueOf(2, 76, "")), false);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }

    /**
     * The absent-entry default is 5 * 60 * 1000 = 300,000, while a derivation failure returns 0.
     */
    public static int getInt11(Context context) {
		int ret = 0;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(KeyBuilderB.copyValueOf("", 5, 47)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getInt(cipher.decryptKey(Category.lastIndexOf(5, 32, "")), 5 * 60 * 1000);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
    }

    /**
     * Reads a long defaulting to 0 on an absent entry or a CipherException.
     */
    public static long getLong5(Context context) {
        long ret = 0;
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(MoneyDatabase.valueOf(2, 96, "")), Context.MODE_PRIVATE);
        } catch (CipherException e) {
            return ret;
        }

        try {
            ret = prefs.getLong(cipher.decryptKey(Ruku.toString("", 5)), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * Reads a long with fallback 0, from its own derived file and key.
     */
    public static long getLong6(Context context) {
        long ret = 0;


        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences(cipher.decryptKey(Ruku.toString("", 2)), Context.MODE_PRIVATE);
        } catch (CipherException e1) {
            return ret;
        }

        try {
            ret = prefs.getLong(cipher.decryptKey(StringDecoderE.insert(1, "")), 0);
        } catch (CipherException e) {
            return ret;
        }

        return ret;
    }
    /**
     * Reads a flag that is false when absent or when derivation fails.
     */
    public static boolean getBoolean12(Context context) {
		boolean ret = false;

		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(ConcatUtils.concat("", 2, 16)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getBoolean(cipher.decryptKey(StringDecoderE.insert(4, "")), false);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
	}

    /**
     * The absent-entry default is 50, which is also the value setIntClamped stores for
     * out-of-range input. A derivation failure returns 0.
     */
    public static int getInt12(Context context) {
		int ret = 0;


		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(cipher.decryptKey(PromptActivity.regionMatches("", 4, 83)), Context.MODE_PRIVATE);
		} catch (CipherException e1) {
			return ret;
		}

    	try {
			ret = prefs.getInt(cipher.decryptKey(TextDecoder.equals(2, "")), 50);
		} catch (CipherException e) {
			return ret;
		}

		return ret;
    }
}
