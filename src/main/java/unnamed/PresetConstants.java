/*
 * Builds fifteen shared ba instances once at class initialization, each with only responseCode
 * set: three with 3, three with 5, five with -2, and one each with 6, 0, -1 and -3. Constants with
 * the same code are still separate objects. An identity comparison therefore tells
 * RESULT_CODE_3_FIRST from RESULT_CODE_3_SECOND, while how equals treats them depends on ba.
 */
package unnamed;

public final class PresetConstants {
    public static final ba RESULT_CODE_3_FIRST;
    public static final ba RESULT_CODE_3_SECOND;
    public static final ba RESULT_CODE_3_THIRD;
    public static final ba RESULT_CODE_5_FIRST;
    public static final ba RESULT_CODE_5_SECOND;
    public static final ba RESULT_CODE_MINUS_2_FIRST;
    public static final ba RESULT_CODE_MINUS_2_SECOND;
    public static final ba RESULT_CODE_5_THIRD;
    public static final ba RESULT_CODE_6;
    public static final ba RESULT_CODE_0;
    public static final ba RESULT_CODE_MINUS_1;
    public static final ba RESULT_CODE_MINUS_3;
    public static final ba RESULT_CODE_MINUS_2_THIRD;
    public static final ba RESULT_CODE_MINUS_2_FOURTH;
    public static final ba RESULT_CODE_MINUS_2_FIFTH;

    static {
        // responseCode is assigned after construction, so it is writable. A change made through
        // any of these references is seen by every user of that constant, since each field names
        // one shared instance.
        ba code3First = new ba();
        code3First.responseCode = 3;
        RESULT_CODE_3_FIRST = code3First;
        ba code3Second = new ba();
        code3Second.responseCode = 3;
        RESULT_CODE_3_SECOND = code3Second;
        ba code3Third = new ba();
        code3Third.responseCode = 3;
        RESULT_CODE_3_THIRD = code3Third;
        ba code5First = new ba();
        code5First.responseCode = 5;
        RESULT_CODE_5_FIRST = code5First;
        new ba().responseCode = 3;
        new ba().responseCode = 5;
        ba code5Second = new ba();
        code5Second.responseCode = 5;
        RESULT_CODE_5_SECOND = code5Second;
        ba codeMinus2First = new ba();
        codeMinus2First.responseCode = -2;
        RESULT_CODE_MINUS_2_FIRST = codeMinus2First;
        ba codeMinus2Second = new ba();
        codeMinus2Second.responseCode = -2;
        RESULT_CODE_MINUS_2_SECOND = codeMinus2Second;
        new ba().responseCode = -2;
        ba code5Third = new ba();
        code5Third.responseCode = 5;
        RESULT_CODE_5_THIRD = code5Third;
        ba code6 = new ba();
        code6.responseCode = 6;
        RESULT_CODE_6 = code6;
        new ba().responseCode = 4;
        new ba().responseCode = 5;
        new ba().responseCode = 5;
        // The fields are final references, so the instance each one names cannot be replaced after
        // this block; only its fields can change.
        ba code0 = new ba();
        code0.responseCode = 0;
        RESULT_CODE_0 = code0;
        ba codeMinus1 = new ba();
        codeMinus1.responseCode = -1;
        RESULT_CODE_MINUS_1 = codeMinus1;
        ba codeMinus3 = new ba();
        codeMinus3.responseCode = -3;
        RESULT_CODE_MINUS_3 = codeMinus3;
        ba codeMinus2Third = new ba();
        codeMinus2Third.responseCode = -2;
        RESULT_CODE_MINUS_2_THIRD = codeMinus2Third;
        ba codeMinus2Fourth = new ba();
        codeMinus2Fourth.responseCode = -2;
        RESULT_CODE_MINUS_2_FOURTH = codeMinus2Fourth;
        ba codeMinus2Fifth = new ba();
        codeMinus2Fifth.responseCode = -2;
        RESULT_CODE_MINUS_2_FIFTH = codeMinus2Fifth;
        new ba().responseCode = 5;
    }
}
