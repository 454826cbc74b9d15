/*
 * Holds seventy-one fixed int arrays as public static constants, each built and assigned exactly
 * once in the static initializer when the class is first initialized. The class has no instance
 * state or behaviour, so every use is a static field read such as R$styleable.styleableIdSet06[1].
 * Within each array the values rise strictly with no repeats, so any eight-digit values come
 * before the ten-digit ones, while the same value may recur in several arrays at different
 * positions. Code that reads an entry by position depends on that order: inserting or removing a
 * value shifts the index of every later entry in that array.
 */
package com.blankj.utilcode;

/**
 * Attribute id arrays for the styleables of this library.
 */

public final class R$styleable {

    /**
     * Every field here is a blank final, so the compiler demands that the static block assign each
     * exactly once; a new field without an assignment, or a second assignment, fails to compile.
     * Final fixes only the reference, not the elements, and all readers share the one array
     * object, so a write to an element is seen by every other reader.
     */
    public static final int[]  styleableIdSet01;
    public static final int[]  styleableIdSet02;
    public static final int[]  styleableIdSet03;
    public static final int[]  styleableIdSet04;
    public static final int[]  styleableIdSet05;
    public static final int[]  styleableIdSet06;
    public static final int[]  styleableIdSet07;
    public static final int[]  styleableIdSet08;
    public static final int[]  styleableIdSet09;
    public static final int[]  styleableIdSet10;
    public static final int[]  styleableIdSet11;
    public static final int[]  styleableIdSet12;
    public static final int[]  styleableIdSet13;
    public static final int[]  styleableIdSet14;
    public static final int[]  styleableIdSet15;
    public static final int[]  styleableIdSet16;
    public static final int[]  styleableIdSet17;
    public static final int[]  styleableIdSet18;
    public static final int[]  styleableIdSet19;
    public static final int[]  styleableIdSet20;
    public static final int[]  styleableIdSet21;
    public static final int[]  styleableIdSet22;
    public static final int[]  styleableIdSet23;
    public static final int[]  styleableIdSet24;
    public static final int[]  styleableIdSet25;
    public static final int[]  styleableIdSet26;
    public static final int[]  styleableIdSet27;
    public static final int[]  styleableIdSet28;
    public static final int[]  styleableIdSet29;
    public static final int[]  styleableIdSet30;
    public static final int[]  styleableIdSet31;
    public static final int[]  styleableIdSet32;
    public static final int[]  styleableIdSet33;
    public static final int[]  styleableIdSet34;
    public static final int[]  styleableIdSet35;
    public static final int[]  styleableIdSet36;
    public static final int[]  styleableIdSet37;
    public static final int[]  styleableIdSet38;
    public static final int[]  styleableIdSet39;
    public static final int[]  styleableIdSet40;
    public static final int[]  styleableIdSet41;
    public static final int[]  styleableIdSet42;
    public static final int[]  styleableIdSet43;
    public static final int[]  styleableIdSet44;
    public static final int[]  styleableIdSet45;
    public static final int[]  styleableIdSet46;
    public static final int[]  styleableIdSet47;
    public static final int[]  styleableIdSet48;
    public static final int[]  styleableIdSet49;
    public static final int[]  styleableIdSet50;
    public static final int[]  styleableIdSet51;
    public static final int[]  styleableIdSet52;
    public static final int[]  styleableIdSet53;
    public static final int[]  styleableIdSet54;
    public static final int[]  styleableIdSet55;
    public static final int[]  styleableIdSet56;
    public static final int[]  styleableIdSet57;
    public static final int[]  styleableIdSet58;
    public static final int[]  styleableIdSet59;
    public static final int[]  styleableIdSet60;
    public static final int[]  styleableIdSet61;
    public static final int[]  styleableIdSet62;
    public static final int[]  styleableIdSet63;
    public static final int[]  styleableIdSet64;
    public static final int[]  styleableIdSet65;
    public static final int[]  styleableIdSet66;
    public static final int[]  styleableIdSet67;
    public static final int[]  styleableIdSet68;
    public static final int[]  styleableIdSet69;
    public static final int[]  styleableIdSet70;
    /**
     * Names run without gaps from styleableIdSet01 to styleableIdSet71, zero-padded to two digits
     * so that they list in declaration order. A seventy-second field would need its own assignment
     * in the static block.
     */
    public static final int[]  styleableIdSet71;

    static {
        // The JVM runs this block once, during class initialization, and a static field read from
        // outside triggers initialization first, so outside code finds these fields already
        // assigned. Java allows the trailing comma after each array's last value, and it adds no
        // element. This first array holds 29 ten-digit values, ascending from 2130903109 to
        // 2130904470.
        styleableIdSet01 = new int[] {
            2130903109,
            2130903116,
            2130903117,
            2130903349,
            2130903350,
            2130903351,
            2130903352,
            2130903353,
            2130903354,
            2130903393,
            2130903412,
            2130903413,
            2130903444,
            2130903564,
            2130903572,
            2130903578,
            2130903579,
            2130903583,
            2130903600,
            2130903623,
            2130903851,
            2130904000,
            2130904050,
            2130904057,
            2130904058,
            2130904319,
            2130904323,
            2130904456,
            2130904470,
        };
        // Length 1, so index 0 is the only valid position and index 1 throws
        // ArrayIndexOutOfBoundsException. The same value, 16842931, is also at index 0 in
        // styleableIdSet31, styleableIdSet42 and styleableIdSet49.
        styleableIdSet02 = new int[] {
            16842931,
        };
        // One entry; 16843071 is also at index 0 in styleableIdSet23 and at index 3 in
        // styleableIdSet66, because each array is indexed on its own.
        styleableIdSet03 = new int[] {
            16843071,
        };
        // An empty array of length 0, not null. A loop over it runs zero times, but any indexed
        // access, even index 0, throws ArrayIndexOutOfBoundsException.
        styleableIdSet04 = new int[] {
        };
        // Six values. The first two match the first two of styleableIdSet01, but index 2 differs
        // (2130903265 here, 2130903117 there), so a shared prefix does not mean shared indexes
        // beyond it.
        styleableIdSet05 = new int[] {
            2130903109,
            2130903116,
            2130903265,
            2130903564,
            2130904323,
            2130904470,
        };
        styleableIdSet06 = new int[] {
            2130903471,
            2130903606,
        };
        // Eight values. The single eight-digit value, 16842994, sits at index 0 and the seven
        // ten-digit values follow, because the values rise through the whole array.
        styleableIdSet07 = new int[] {
            16842994,
            2130903182,
            2130903185,
            2130903840,
            2130903841,
            2130903996,
            2130904192,
            2130904200,
        };
        // Six eight-digit values. styleableIdSet60 holds the same six in the same order but is a
        // separate array object. Comparing the two with == gives false while Arrays.equals gives
        // true, and a write to an element of one is not seen through the other.
        styleableIdSet08 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
        };
        // Two values. 16843161 is at index 1 here, at index 0 in styleableIdSet10 and the sole
        // entry of styleableIdSet61, so a value's index must be looked up per array.
        styleableIdSet09 = new int[] {
            16842960,
            16843161,
        };
        styleableIdSet10 = new int[] {
            16843161,
            16843849,
            16843850,
            16843851,
        };
        // Nine values: three eight-digit, then six ten-digit. The last eight-digit value, 16844096
        // at index 2, is followed directly by 2130903444 at index 3.
        styleableIdSet11 = new int[] {
            16842964,
            16843919,
            16844096,
            2130903444,
            2130903472,
            2130903829,
            2130903830,
            2130903831,
            2130904308,
        };
        // Four ten-digit values with gaps between them, so an index cannot be derived from
        // differences between values. For example, 2130904304 is at index 2, not 5.
        styleableIdSet12 = new int[] {
            2130904299,
            2130904300,
            2130904304,
            2130904305,
        };
        styleableIdSet13 = new int[] {
            2130903823,
            2130903824,
            2130903825,
        };
        styleableIdSet14 = new int[] {
            16843033,
            2130904232,
            2130904453,
            2130904454,
        };
        styleableIdSet15 = new int[] {
            16843074,
            2130904446,
            2130904447,
            2130904448,
        };
        // Seven eight-digit values. 16842804 at index 0 also opens styleableIdSet17,
        // styleableIdSet24, styleableIdSet56 and styleableIdSet67.
        styleableIdSet16 = new int[] {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667,
        };
        // 22 values: one eight-digit value, then 21 ten-digit ones. Four of them (2130903540,
        // 2130903549, 2130904365, 2130904420) also close styleableIdSet65, but at indexes 12 to 15
        // there and at 16, 17, 20 and 21 here.
        styleableIdSet17 = new int[] {
            16842804,
            2130903103,
            2130903104,
            2130903105,
            2130903106,
            2130903107,
            2130903425,
            2130903426,
            2130903427,
            2130903428,
            2130903430,
            2130903431,
            2130903432,
            2130903433,
            2130903448,
            2130903504,
            2130903540,
            2130903549,
            2130903752,
            2130903833,
            2130904365,
            2130904420,
        };
        // The longest array, with 127 values: two eight-digit values, then 125 ten-digit values
        // from 2130903042 to 2130904559. Runs break without notice; 2130903054 at index 14 is
        // followed by 2130903056 at index 15. The last valid index is 126. The final value,
        // 2130904559, is still below Integer.MAX_VALUE (2147483647), so it fits a positive int.
        styleableIdSet18 = new int[] {
            16842839,
            16842926,
            2130903042,
            2130903043,
            2130903044,
            2130903045,
            2130903046,
            2130903047,
            2130903048,
            2130903049,
            2130903050,
            2130903051,
            2130903052,
            2130903053,
            2130903054,
            2130903056,
            2130903057,
            2130903058,
            2130903059,
            2130903060,
            2130903061,
            2130903062,
            2130903063,
            2130903064,
            2130903065,
            2130903066,
            2130903067,
            2130903068,
            2130903069,
            2130903070,
            2130903071,
            2130903072,
            2130903073,
            2130903074,
            2130903078,
            2130903080,
            2130903081,
            2130903082,
            2130903083,
            2130903101,
            2130903155,
            2130903174,
            2130903175,
            2130903176,
            2130903177,
            2130903178,
            2130903186,
            2130903187,
            2130903213,
            2130903224,
            2130903278,
            2130903279,
            2130903280,
            2130903282,
            2130903283,
            2130903284,
            2130903285,
            2130903310,
            2130903312,
            2130903333,
            2130903364,
            2130903409,
            2130903410,
            2130903411,
            2130903415,
            2130903420,
            2130903437,
            2130903438,
            2130903441,
            2130903442,
            2130903443,
            2130903578,
            2130903594,
            2130903836,
            2130903837,
            2130903838,
            2130903839,
            2130903842,
            2130903843,
            2130903844,
            2130903845,
            2130903846,
            2130903847,
            2130903848,
            2130903849,
            2130903850,
            2130904027,
            2130904028,
            2130904029,
            2130904049,
            2130904051,
            2130904069,
            2130904071,
            2130904072,
            2130904073,
            2130904103,
            2130904104,
            2130904105,
            2130904106,
            2130904210,
            2130904211,
            2130904330,
            2130904388,
            2130904390,
            2130904391,
            2130904392,
            2130904394,
            2130904395,
            2130904396,
            2130904397,
            2130904408,
            2130904409,
            2130904473,
            2130904474,
            2130904476,
            2130904477,
            2130904529,
            2130904550,
            2130904551,
            2130904552,
            2130904553,
            2130904554,
            2130904555,
            2130904556,
            2130904557,
            2130904558,
            2130904559,
        };
        // 17 ten-digit values, ascending from 2130903079 to 2130904089 at index 16.
        styleableIdSet19 = new int[] {
            2130903079,
            2130903118,
            2130903444,
            2130903490,
            2130903491,
            2130903492,
            2130903493,
            2130903494,
            2130903495,
            2130903496,
            2130903573,
            2130903936,
            2130903999,
            2130904019,
            2130904021,
            2130904022,
            2130904089,
        };
        styleableIdSet20 = new int[] {
            16843072,
            2130903339,
            2130903617,
        };
        // 24 values: three eight-digit, then 21 ten-digit. 2130904111 and 2130904119 appear
        // together here and again in several later arrays, each time at a different index.
        styleableIdSet21 = new int[] {
            16843039,
            16843040,
            16843840,
            2130903118,
            2130903141,
            2130903142,
            2130903143,
            2130903144,
            2130903145,
            2130903147,
            2130903148,
            2130903149,
            2130903150,
            2130903557,
            2130903877,
            2130903878,
            2130903879,
            2130904019,
            2130904021,
            2130904022,
            2130904025,
            2130904111,
            2130904119,
            2130904184,
        };
        styleableIdSet22 = new int[] {
            2130903084,
        };
        // 13 values: two eight-digit (16843071, 16843072), then eleven ten-digit values from
        // 2130903190 to 2130903361.
        styleableIdSet23 = new int[] {
            16843071,
            16843072,
            2130903190,
            2130903191,
            2130903192,
            2130903194,
            2130903195,
            2130903196,
            2130903355,
            2130903356,
            2130903358,
            2130903359,
            2130903361,
        };
        // 42 values: seven eight-digit, then 35 ten-digit. The last valid index is 41, which holds
        // 2130904425.
        styleableIdSet24 = new int[] {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903216,
            2130903217,
            2130903221,
            2130903222,
            2130903225,
            2130903226,
            2130903227,
            2130903229,
            2130903230,
            2130903231,
            2130903232,
            2130903233,
            2130903234,
            2130903235,
            2130903240,
            2130903241,
            2130903242,
            2130903244,
            2130903258,
            2130903259,
            2130903260,
            2130903261,
            2130903262,
            2130903263,
            2130903264,
            2130903460,
            2130903570,
            2130903584,
            2130903588,
            2130904091,
            2130904111,
            2130904119,
            2130904189,
            2130904410,
            2130904425,
        };
        // Seven ten-digit values. 2130903236 to 2130903238 sit together at indexes 1 to 3.
        styleableIdSet25 = new int[] {
            2130903215,
            2130903236,
            2130903237,
            2130903238,
            2130904107,
            2130904201,
            2130904202,
        };
        // 24 ten-digit values, from 2130903269 at index 0 to 2130904472 at index 23.
        styleableIdSet26 = new int[] {
            2130903269,
            2130903270,
            2130903271,
            2130903362,
            2130903474,
            2130903475,
            2130903476,
            2130903477,
            2130903478,
            2130903479,
            2130903480,
            2130903481,
            2130903489,
            2130903551,
            2130903931,
            2130904097,
            2130904099,
            2130904309,
            2130904456,
            2130904458,
            2130904459,
            2130904466,
            2130904469,
            2130904472,
        };
        styleableIdSet27 = new int[] {
            2130903761,
            2130903762,
        };
        // Five values: three eight-digit, then 2130903085 and 2130903748 at indexes 3 and 4.
        styleableIdSet28 = new int[] {
            16843173,
            16843551,
            16844359,
            2130903085,
            2130903748,
        };
        styleableIdSet29 = new int[] {
            16843015,
            2130903179,
            2130903188,
            2130903189,
        };
        styleableIdSet30 = new int[] {
            2130903644,
            2130904307,
        };
        // Seven values: 16842931 at index 0, then six ten-digit values.
        styleableIdSet31 = new int[] {
            16842931,
            2130903758,
            2130903759,
            2130903760,
            2130903809,
            2130903819,
            2130903820,
        };
        styleableIdSet32 = new int[] {
            2130903096,
            2130903097,
            2130903135,
            2130903277,
            2130903429,
            2130903556,
            2130904209,
            2130904431,
        };
        // 17 values: 16842766 at index 0, then sixteen ten-digit values ending with 2130904523.
        styleableIdSet33 = new int[] {
            16842766,
            2130903118,
            2130903119,
            2130903154,
            2130903444,
            2130903460,
            2130903497,
            2130903498,
            2130903570,
            2130903582,
            2130903930,
            2130904056,
            2130904091,
            2130904111,
            2130904119,
            2130904189,
            2130904523,
        };
        styleableIdSet34 = new int[] {
            2130903139,
        };
        styleableIdSet35 = new int[] {
            2130903634,
            2130903834,
        };
        // Seven consecutive ten-digit values, so here index i holds 2130903541 + i; for example,
        // index 3 holds 2130903544. That formula holds only for this run.
        styleableIdSet36 = new int[] {
            2130903541,
            2130903542,
            2130903543,
            2130903544,
            2130903545,
            2130903546,
            2130903547,
        };
        // Ten values: five eight-digit, then five ten-digit, ending at index 9 with 2130904505.
        styleableIdSet37 = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903539,
            2130903548,
            2130903549,
            2130903550,
            2130904505,
        };
        styleableIdSet38 = new int[] {
            16843017,
            16843264,
            2130903553,
        };
        // Twelve eight-digit values, from 16843165 to 16844051.
        styleableIdSet39 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
        };
        styleableIdSet40 = new int[] {
            16843173,
            16844052,
        };
        // Nine values: five eight-digit, then four ten-digit.
        styleableIdSet41 = new int[] {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130903413,
            2130903418,
            2130903934,
            2130904188,
        };
        styleableIdSet42 = new int[] {
            16842931,
            16842996,
            16842997,
            16843137,
        };
        styleableIdSet43 = new int[] {
            16843436,
            16843437,
        };
        // 22 values: six eight-digit, then sixteen ten-digit, including the 2130904111 and
        // 2130904119 pair.
        styleableIdSet44 = new int[] {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903118,
            2130903119,
            2130903372,
            2130903444,
            2130903583,
            2130903585,
            2130903586,
            2130903587,
            2130903589,
            2130903590,
            2130904091,
            2130904111,
            2130904119,
            2130904310,
            2130904311,
            2130904471,
        };
        // 13 values: 16843237 at index 0, then twelve ten-digit values.
        styleableIdSet45 = new int[] {
            16843237,
            2130903193,
            2130903216,
            2130903218,
            2130903219,
            2130903220,
            2130903221,
            2130904091,
            2130904111,
            2130904119,
            2130904301,
            2130904310,
            2130904311,
        };
        styleableIdSet46 = new int[] {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232,
        };
        // 23 values: thirteen eight-digit, then ten ten-digit, so the boundary is between index 12
        // (16843375) and index 13 (2130903055).
        styleableIdSet47 = new int[] {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130903055,
            2130903075,
            2130903077,
            2130903086,
            2130903348,
            2130903589,
            2130903590,
            2130904007,
            2130904186,
            2130904479,
        };
        // Nine values: seven eight-digit, then two ten-digit.
        styleableIdSet48 = new int[] {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130904055,
            2130904313,
        };
        // 35 values: four eight-digit, then 31 ten-digit, ending with 2130904480 at index 34.
        styleableIdSet49 = new int[] {
            16842931,
            16842964,
            16842973,
            16843039,
            2130903157,
            2130903416,
            2130903417,
            2130903435,
            2130903444,
            2130903563,
            2130903614,
            2130903616,
            2130903618,
            2130903619,
            2130903620,
            2130903621,
            2130903626,
            2130903627,
            2130903628,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903637,
            2130903640,
            2130903641,
            2130903935,
            2130904111,
            2130904119,
            2130904314,
            2130904315,
            2130904316,
            2130904317,
            2130904480,
        };
        styleableIdSet50 = new int[] {
            16843126,
            16843465,
            2130904016,
        };
        styleableIdSet51 = new int[] {
            2130904298,
        };
        styleableIdSet52 = new int[] {
            2130904018,
            2130904024,
        };
        // Twelve values: three eight-digit, then nine ten-digit.
        styleableIdSet53 = new int[] {
            16842948,
            16842987,
            16842993,
            2130903499,
            2130903500,
            2130903501,
            2130903502,
            2130903503,
            2130903757,
            2130904090,
            2130904208,
            2130904289,
        };
        styleableIdSet54 = new int[] {
            2130903607,
        };
        styleableIdSet55 = new int[] {
            2130903146,
        };
        // 27 values: seven eight-digit, then twenty ten-digit.
        styleableIdSet56 = new int[] {
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130903089,
            2130903090,
            2130903102,
            2130903258,
            2130903338,
            2130903403,
            2130903559,
            2130903563,
            2130903571,
            2130903591,
            2130903754,
            2130904065,
            2130904066,
            2130904100,
            2130904101,
            2130904102,
            2130904318,
            2130904327,
            2130904524,
            2130904535,
        };
        styleableIdSet57 = new int[] {
            2130904205,
            2130904206,
            2130904207,
        };
        // Ten values: 16843039 at index 0, then nine ten-digit values.
        styleableIdSet58 = new int[] {
            16843039,
            2130903076,
            2130903092,
            2130903115,
            2130903118,
            2130903119,
            2130903444,
            2130903926,
            2130904111,
            2130904119,
        };
        // Five values: four eight-digit, then 2130904050 at index 4.
        styleableIdSet59 = new int[] {
            16842930,
            16843126,
            16843131,
            16843362,
            2130904050,
        };
        // Same six values in the same order as styleableIdSet08, held in its own array object.
        styleableIdSet60 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
        };
        // Length 1. Its only value is also in styleableIdSet09 and styleableIdSet10.
        styleableIdSet61 = new int[] {
            16843161,
        };
        // 14 values: three eight-digit, then eleven ten-digit.
        styleableIdSet62 = new int[] {
            16843044,
            16843045,
            16843074,
            2130904191,
            2130904212,
            2130904328,
            2130904329,
            2130904331,
            2130904440,
            2130904441,
            2130904442,
            2130904484,
            2130904494,
            2130904495,
        };
        styleableIdSet63 = new int[] {
            16842754,
            16842994,
            16843087,
        };
        // 27 ten-digit values from 2130904332. Indexes 0 to 21 hold 2130904332 + i. 2130904354 is
        // absent, so index 22 holds 2130904355, and after 2130904357 is skipped, index 24 holds
        // 2130904358.
        styleableIdSet64 = new int[] {
            2130904332,
            2130904333,
            2130904334,
            2130904335,
            2130904336,
            2130904337,
            2130904338,
            2130904339,
            2130904340,
            2130904341,
            2130904342,
            2130904343,
            2130904344,
            2130904345,
            2130904346,
            2130904347,
            2130904348,
            2130904349,
            2130904350,
            2130904351,
            2130904352,
            2130904353,
            2130904355,
            2130904356,
            2130904358,
            2130904359,
            2130904360,
        };
        // 16 values: twelve eight-digit, then four ten-digit.
        styleableIdSet65 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903540,
            2130903549,
            2130904365,
            2130904420,
        };
        // 72 values, the second longest: seven eight-digit, then 65 ten-digit, ending with
        // 2130904326 at index 71.
        styleableIdSet66 = new int[] {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130903162,
            2130903163,
            2130903164,
            2130903165,
            2130903166,
            2130903167,
            2130903168,
            2130903169,
            2130903170,
            2130903171,
            2130903172,
            2130903378,
            2130903379,
            2130903380,
            2130903381,
            2130903382,
            2130903383,
            2130903450,
            2130903451,
            2130903452,
            2130903453,
            2130903454,
            2130903455,
            2130903456,
            2130903457,
            2130903462,
            2130903463,
            2130903464,
            2130903465,
            2130903466,
            2130903467,
            2130903469,
            2130903470,
            2130903473,
            2130903565,
            2130903566,
            2130903567,
            2130903568,
            2130903574,
            2130903575,
            2130903576,
            2130903577,
            2130904030,
            2130904031,
            2130904032,
            2130904033,
            2130904034,
            2130904043,
            2130904044,
            2130904045,
            2130904052,
            2130904053,
            2130904054,
            2130904111,
            2130904119,
            2130904291,
            2130904292,
            2130904293,
            2130904294,
            2130904295,
            2130904296,
            2130904297,
            2130904324,
            2130904325,
            2130904326,
        };
        styleableIdSet67 = new int[] {
            16842804,
            2130903458,
            2130903459,
        };
        // 30 values: two eight-digit, then 28 ten-digit. 2130903349 to 2130903354 are here at
        // indexes 5 to 10 and in styleableIdSet01 at indexes 3 to 8.
        styleableIdSet68 = new int[] {
            16842927,
            16843072,
            2130903180,
            2130903266,
            2130903267,
            2130903349,
            2130903350,
            2130903351,
            2130903352,
            2130903353,
            2130903354,
            2130903851,
            2130903853,
            2130903927,
            2130903935,
            2130903997,
            2130903998,
            2130904050,
            2130904319,
            2130904321,
            2130904322,
            2130904456,
            2130904460,
            2130904461,
            2130904462,
            2130904463,
            2130904464,
            2130904465,
            2130904467,
            2130904468,
        };
        // Five values: two eight-digit, then three ten-digit.
        styleableIdSet69 = new int[] {
            16842752,
            16842970,
            2130904020,
            2130904023,
            2130904430,
        };
        // Three values. 2130903118 and 2130903119 sit next to each other here, as they also do in
        // styleableIdSet33, styleableIdSet44 and styleableIdSet58.
        styleableIdSet70 = new int[] {
            16842964,
            2130903118,
            2130903119,
        };
        // Three eight-digit values, 16842960, 16842994 and 16842995. This is the last assignment,
        // so every blank final above is set once the block ends.
        styleableIdSet71 = new int[] {
            16842960,
            16842994,
            16842995,
        };
    }

    /**
     * Private and never called here. Because the class is also final, no instance or subclass can
     * exist, and every member is reached statically.
     */
    private R$styleable() {}
}
