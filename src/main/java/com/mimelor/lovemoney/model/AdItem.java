/*
 * Plain mutable record of one ad. Each field is private and is reached only through its own
 * one-line accessor, and the nested RecordType turns the stored integer kind into an enum and
 * back. No method checks or converts its argument, so nulls and any int are kept exactly as given.
 * Setter names do not follow the field they write: one-letter overloads pick the field by argument
 * type, so check which field a setter writes before calling it.
 */
package com.mimelor.lovemoney.model;

/** An ad record of the store; each field is named after its getter. */
public class AdItem {
	private int id;
	private String name;
	private String c;
	private String d;
	private long e;
	private RecordType f;
	private String g;
	private int h;
	private int i;
	private String j;
	private int k;
	private String type;
	private String packageName;
	private String n;
	private int o;
	private String r;
	private int position;
	private int t;
	private int u;
	private int v;
	private String w;
	private String x;
	private String imagePath;
	private int ___2;
	private int aa;
	private int ab;
	private int ac;
	private String ad;
	private String ae;
	private String af;
	private int ag;
	private int ah;
	private long ai;
	private int aj;
	private int ak;

	public int getId() {
		return id;
	}

	public void setId(int value) {
		id = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String c() {
		return c;
	}

	public void b(String value) {
		c = value;
	}

	public String d() {
		return d;
	}

	public void c(String value) {
		d = value;
	}

	public long e() {
		return e;
	}

	/**
	 * a(long) writes e, while a(RecordType) writes f; only the argument's static type decides
	 * which field changes.
	 */
	public void a(long value) {
		e = value;
	}

	public RecordType f() {
		return f;
	}

	public void a(RecordType value) {
		f = value;
	}

	public String g() {
		return g;
	}

	public void d(String value) {
		g = value;
	}

	public int h() {
		return h;
	}

	/**
	 * b(int) writes h, b(String) writes c and b(long) writes ai, so b(5) sets h but b(5L) sets ai.
	 */
	public void b(int value) {
		h = value;
	}

	public int i() {
		return i;
	}

	/**
	 * c(int) writes i, while the getter c() reads field c, which b(String) sets.
	 */
	public void c(int value) {
		i = value;
	}

	public String j() {
		return j;
	}

	public void e(String value) {
		j = value;
	}

	public int k() {
		return k;
	}

	public void d(int value) {
		k = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		type = value;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String value) {
		packageName = value;
	}

	public String n() {
		return n;
	}

	public void h(String value) {
		n = value;
	}

	public int o() {
		return o;
	}

	public void e(int value) {
		o = value;
	}

	public String r() {
		return r;
	}

	public void i(String value) {
		r = value;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int value) {
		position = value;
	}

	public int t() {
		return t;
	}

	public void i(int value) {
		t = value;
	}

	public int u() {
		return u;
	}

	public void j(int value) {
		u = value;
	}

	public int v() {
		return v;
	}

	public void k(int value) {
		v = value;
	}

	public String w() {
		return w;
	}

	public void j(String value) {
		w = value;
	}

	public String x() {
		return x;
	}

	public void k(String value) {
		x = value;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String value) {
		imagePath = value;
	}

	public int ___2() {
		return ___2;
	}

	public void l(int value) {
		___2 = value;
	}

	public int aa() {
		return aa;
	}

	public void m(int value) {
		aa = value;
	}

	public int ab() {
		return ab;
	}

	public void n(int value) {
		ab = value;
	}

	public int ac() {
		return ac;
	}

	public void o(int value) {
		ac = value;
	}

	public String ad() {
		return ad;
	}

	public void m(String value) {
		ad = value;
	}

	public String ae() {
		return ae;
	}

	public void n(String value) {
		ae = value;
	}

	public String af() {
		return af;
	}

	public void o(String value) {
		af = value;
	}

	public int ag() {
		return ag;
	}

	public void p(int value) {
		ag = value;
	}

	public int ah() {
		return ah;
	}

	public void q(int value) {
		ah = value;
	}

	/**
	 * ai, aj and ak are written by b(long), r(int) and s(int); this class has no getter for them.
	 */
	public void b(long value) {
		ai = value;
	}

	public void r(int value) {
		aj = value;
	}

	public void s(int value) {
		ak = value;
	}

	/** The kind of a record; rows store it as its code. */
	public enum RecordType {
		/**
		 * Codes run 1 to 4 in declaration order; a(int) returns the first match, so each code must
		 * stay distinct.
		 */
		b_3(1), c(2), d(3), e(4);

		private final int code;

		RecordType(int code) {
			this.code = code;
		}

		public int a() {
			return code;
		}

		/**
		 * Linear search over values(); an unknown code such as 0 or 5 gives null, so callers must
		 * check the result before use.
		 */
		public static RecordType a(int code) {
			for(RecordType type : values()) {
				if(type.code == code) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Printing or concatenating a RecordType gives its code, e.g. "" + c yields "2" rather
		 * than the constant's name; use name() where the name is wanted.
		 */
		@Override
		public String toString() {
			return String.valueOf(a());
		}
	}
}
