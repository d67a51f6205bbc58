package com.velbevel.android.simplefilechooser;

public final class R {
    public static final class drawable {
        public static final int _blank=0x7f020000;
        public static final int aac=0x7f020001;
        public static final int apk=0x7f020076;
        public static final int avi=0x7f020077;
        public static final int back=0x7f020078;
        public static final int blank=0x7f02007a;
        public static final int doc=0x7f020094;
        public static final int folder=0x7f020095;
        public static final int gif=0x7f020096;
        public static final int ic_launcher=0x7f02009d;
        public static final int jpg=0x7f0200a2;
        public static final int mp3=0x7f0200ab;
        public static final int mp4=0x7f0200ac;
        public static final int pdf=0x7f0200ad;
        public static final int png=0x7f0200b2;
        public static final int ppt=0x7f0200b5;
        public static final int rar=0x7f0200b7;
        public static final int rtf=0x7f0200b9;
        public static final int txt=0x7f0200bf;
        public static final int xls=0x7f0200c0;
        public static final int zip=0x7f0200c1;
    }
    public static final class layout {
        public static final int file_row=0x7f03001b;
    }
    public static final class id {
        public static final int details=0x7f080053;
        public static final int name=0x7f080052;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int currentDir=0x7f050002;
        public static final int fileSize=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
