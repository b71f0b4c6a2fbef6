/*
 * Gathers integer request codes as interface constants. Each name ends in its own value, so
 * requestCodeN equals N. Values run from 1 to 95, with 18, 19, 75, 79 and 83 unused. No two
 * constants share a value, so results from different requests can be told apart by code alone.
 */
package com.braneria.modulebase.base.constants;

/**
 * DESC：请求码常量
 */
public interface RequestCodes {

    /**
     * Interface fields are implicitly public static final compile-time constants, so they can
     * serve as switch case labels. Callers inline the values, so changing one means recompiling
     * every class that uses it.
     */
    int requestCode1 = 1;
    int requestCode2 = 2;
    int requestCode3 = 3;
    int requestCode4 = 4;
    int requestCode5 = 5;
    int requestCode6 = 6;
    int requestCode7 = 7;
    int requestCode8 = 8;
    int requestCode9 = 9;
    int requestCode10 = 10;
    int requestCode11 = 11;
    int requestCode12 = 12;
    int requestCode13 = 13;
    int requestCode14 = 14;
    int requestCode15 = 15;
    int requestCode16 = 16;
    int requestCode17 = 17;
    /**
     * The run jumps from 17 to 20 here. A new constant given 18 or 19 would not clash with any
     * listed one.
     */
    int requestCode20 = 20;
    int requestCode21 = 21;
    int requestCode22 = 22;
    int requestCode23 = 23;
    int requestCode24 = 24;
    int requestCode25 = 25;
    int requestCode26 = 26;
    int requestCode27 = 27;
    int requestCode28 = 28;
    int requestCode29 = 29;
    int requestCode30 = 30;
    int requestCode31 = 31;
    int requestCode32 = 32;
    int requestCode33 = 33;
    int requestCode34 = 34;
    int requestCode35 = 35;
    int requestCode36 = 36;
    int requestCode37 = 37;
    int requestCode38 = 38;
    int requestCode39 = 39;
    int requestCode40 = 40;
    int requestCode41 = 41;
    int requestCode42 = 42;
    int requestCode43 = 43;
    int requestCode44 = 44;
    int requestCode45 = 45;
    int requestCode46 = 46;
    int requestCode47 = 47;
    int requestCode48 = 48;
    int requestCode49 = 49;
    int requestCode50 = 50;
    int requestCode51 = 51;
    int requestCode52 = 52;
    int requestCode53 = 53;
    int requestCode54 = 54;
    int requestCode55 = 55;
    int requestCode56 = 56;
    int requestCode57 = 57;
    int requestCode58 = 58;
    int requestCode59 = 59;
    int requestCode60 = 60;
    int requestCode61 = 61;
    int requestCode62 = 62;
    int requestCode63 = 63;
    int requestCode64 = 64;
    int requestCode65 = 65;
    int requestCode66 = 66;
    int requestCode67 = 67;
    int requestCode68 = 68;
    int requestCode69 = 69;
    int requestCode70 = 70;
    int requestCode71 = 71;
    int requestCode72 = 72;
    int requestCode73 = 73;
    int requestCode74 = 74;
    int requestCode76 = 76;
    int requestCode77 = 77;
    int requestCode78 = 78;
    int requestCode80 = 80;
    int requestCode81 = 81;
    int requestCode82 = 82;
    int requestCode84 = 84;
    int requestCode85 = 85;
    int requestCode86 = 86;
    int requestCode87 = 87;
    int requestCode88 = 88;
    int requestCode89 = 89;
    int requestCode90 = 90;
    int requestCode91 = 91;
    int requestCode92 = 92;
    int requestCode93 = 93;
    int requestCode94 = 94;
    /**
     * 95 is the highest value in use, so a new code can take 96 or one of the unused gaps.
     */
    int requestCode95 = 95;
}
