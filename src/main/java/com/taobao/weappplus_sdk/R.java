package com.taobao.weappplus_sdk;

public final class R {
	public static final class anim {
		public static final int hide_input=0x7f050018;
		public static final int show_input=0x7f05001f;
	}
	public static final class color {
		public static final int bm_weex_sdk_input_ensure_nomal=0x7f0c001a;
		public static final int bm_weex_sdk_input_ensure_press=0x7f0c001b;
	}
	public static final class drawable {
		public static final int bg_keyboardview=0x7f02006a;
		public static final int bg_keyboardview_yes=0x7f02006b;
		public static final int error=0x7f0200a8;
		public static final int icon_delete_32dp=0x7f0200bf;
		public static final int icon_enter_32dp=0x7f0200c0;
		public static final int icon_hide_keyboard=0x7f0200c1;
		public static final int img_keyboard_normal=0x7f0200ce;
		public static final int img_keyboard_pressed=0x7f0200cf;
		public static final int loadding0001=0x7f0200ef;
		public static final int loadding0002=0x7f0200f0;
		public static final int loadding0003=0x7f0200f1;
		public static final int loadding0004=0x7f0200f2;
		public static final int loadding0005=0x7f0200f3;
		public static final int loadding0006=0x7f0200f4;
		public static final int loadding0007=0x7f0200f5;
		public static final int loadding0008=0x7f0200f6;
		public static final int loadding0009=0x7f0200f7;
		public static final int loadding0010=0x7f0200f8;
		public static final int loadding0011=0x7f0200f9;
		public static final int loadding0012=0x7f0200fa;
		public static final int loadding0013=0x7f0200fb;
		public static final int loadding0014=0x7f0200fc;
		public static final int loadding0015=0x7f0200fd;
		public static final int loadding0016=0x7f0200fe;
		public static final int loadding0017=0x7f0200ff;
		public static final int loadding0018=0x7f020100;
		public static final int loadding0019=0x7f020101;
		public static final int loadding0020=0x7f020102;
		public static final int loadding0021=0x7f020103;
		public static final int loadding0022=0x7f020104;
		public static final int loadding0023=0x7f020105;
		public static final int loadding0024=0x7f020106;
		public static final int loadding0025=0x7f020107;
		public static final int loadding0026=0x7f020108;
		public static final int loadding0027=0x7f020109;
		public static final int loadding0028=0x7f02010a;
		public static final int sdk_bmloading=0x7f020187;
		public static final int weexerror=0x7f0201cf;
	}
	public static final class id {
		public static final int iv_loading=0x7f0e040d;
	}
	public static final class layout {
		public static final int sdk_layout_bmloading=0x7f0400da;
	}
	public static final class xml {
		public static final int idcard_keyboard=0x7f060003;
	}
}
