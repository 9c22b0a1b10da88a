package com.telnolio.util.BatteryLevel;

/** Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int battery_1=0x7f020000;
        public static final int battery_10=0x7f020001;
        public static final int battery_100=0x7f020002;
        public static final int battery_11=0x7f020003;
        public static final int battery_12=0x7f020004;
        public static final int battery_13=0x7f020005;
        public static final int battery_14=0x7f020006;
        public static final int battery_15=0x7f020007;
        public static final int battery_16=0x7f020008;
        public static final int battery_17=0x7f020009;
        public static final int battery_18=0x7f02000a;
        public static final int battery_19=0x7f02000b;
        public static final int battery_2=0x7f02000c;
        public static final int battery_20=0x7f02000d;
        public static final int battery_21=0x7f02000e;
        public static final int battery_22=0x7f02000f;
        public static final int battery_23=0x7f020010;
        public static final int battery_24=0x7f020011;
        public static final int battery_25=0x7f020012;
        public static final int battery_26=0x7f020013;
        public static final int battery_27=0x7f020014;
        public static final int battery_28=0x7f020015;
        public static final int battery_29=0x7f020016;
        public static final int battery_3=0x7f020017;
        public static final int battery_30=0x7f020018;
        public static final int battery_31=0x7f020019;
        public static final int battery_32=0x7f02001a;
        public static final int battery_33=0x7f02001b;
        public static final int battery_34=0x7f02001c;
        public static final int battery_35=0x7f02001d;
        public static final int battery_36=0x7f02001e;
        public static final int battery_37=0x7f02001f;
        public static final int battery_38=0x7f020020;
        public static final int battery_39=0x7f020021;
        public static final int battery_4=0x7f020022;
        public static final int battery_40=0x7f020023;
        public static final int battery_41=0x7f020024;
        public static final int battery_42=0x7f020025;
        public static final int battery_43=0x7f020026;
        public static final int battery_44=0x7f020027;
        public static final int battery_45=0x7f020028;
        public static final int battery_46=0x7f020029;
        public static final int battery_47=0x7f02002a;
        public static final int battery_48=0x7f02002b;
        public static final int battery_49=0x7f02002c;
        public static final int battery_5=0x7f02002d;
        public static final int battery_50=0x7f02002e;
        public static final int battery_51=0x7f02002f;
        public static final int battery_52=0x7f020030;
        public static final int battery_53=0x7f020031;
        public static final int battery_54=0x7f020032;
        public static final int battery_55=0x7f020033;
        public static final int battery_56=0x7f020034;
        public static final int battery_57=0x7f020035;
        public static final int battery_58=0x7f020036;
        public static final int battery_59=0x7f020037;
        public static final int battery_6=0x7f020038;
        public static final int battery_60=0x7f020039;
        public static final int battery_61=0x7f02003a;
        public static final int battery_62=0x7f02003b;
        public static final int battery_63=0x7f02003c;
        public static final int battery_64=0x7f02003d;
        public static final int battery_65=0x7f02003e;
        public static final int battery_66=0x7f02003f;
        public static final int battery_67=0x7f020040;
        public static final int battery_68=0x7f020041;
        public static final int battery_69=0x7f020042;
        public static final int battery_7=0x7f020043;
        public static final int battery_70=0x7f020044;
        public static final int battery_71=0x7f020045;
        public static final int battery_72=0x7f020046;
        public static final int battery_73=0x7f020047;
        public static final int battery_74=0x7f020048;
        public static final int battery_75=0x7f020049;
        public static final int battery_76=0x7f02004a;
        public static final int battery_77=0x7f02004b;
        public static final int battery_78=0x7f02004c;
        public static final int battery_79=0x7f02004d;
        public static final int battery_8=0x7f02004e;
        public static final int battery_80=0x7f02004f;
        public static final int battery_81=0x7f020050;
        public static final int battery_82=0x7f020051;
        public static final int battery_83=0x7f020052;
        public static final int battery_84=0x7f020053;
        public static final int battery_85=0x7f020054;
        public static final int battery_86=0x7f020055;
        public static final int battery_87=0x7f020056;
        public static final int battery_88=0x7f020057;
        public static final int battery_89=0x7f020058;
        public static final int battery_9=0x7f020059;
        public static final int battery_90=0x7f02005a;
        public static final int battery_91=0x7f02005b;
        public static final int battery_92=0x7f02005c;
        public static final int battery_93=0x7f02005d;
        public static final int battery_94=0x7f02005e;
        public static final int battery_95=0x7f02005f;
        public static final int battery_96=0x7f020060;
        public static final int battery_97=0x7f020061;
        public static final int battery_98=0x7f020062;
        public static final int battery_99=0x7f020063;
        public static final int battery_icon=0x7f020064;
        public static final int icon=0x7f020065;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
