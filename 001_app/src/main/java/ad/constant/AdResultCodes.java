/*
 * Result code constants grouped by hundreds: 0, the 100s, 200s, 300s and 400s, single codes from
 * 500 to 901, and 5001 to 5005. Each name carries its own numeric value, so a code compares
 * directly against raw ints.
 */
package ad.constant;

public interface AdResultCodes {

    int CODE_0 = 0;

    /**
     * Declaration order has no effect: 101 appearing before 100 changes nothing, since each
     * constant stands alone.
     */
    int CODE_101 = 101;

    int CODE_100 = 100;

    int CODE_103 = 103;

    int CODE_200 = 200;

    int CODE_201 = 201;

    int CODE_202 = 202;

    int CODE_230 = 230;

    int CODE_231 = 231;

    int CODE_301 = 301;

    int CODE_302 = 302;
    int CODE_303 = 303;

    int CODE_304 = 304;

    int CODE_305 = 305;

    int CODE_400 = 400;

    int CODE_401 = 401;

    int CODE_402 = 402;

    int CODE_403 = 403;

    int CODE_404 = 404;

    int CODE_405 = 405;

    int CODE_406 = 406;

    int CODE_407 = 407;

    int CODE_408 = 408;

    int CODE_409 = 409;

    /**
     * 302, 304, 404, 405, 406, 416, 417 and 419 here are the same numbers that
     * AdLayoutChecker.isValidLayout accepts.
     */
    int CODE_416 = 416;
    int CODE_417 = 417;
    int CODE_418 = 418;
    int CODE_419 = 419;
    int CODE_420 = 420;

    int CODE_421 = 421;

    int CODE_422 = 422;

    int CODE_423 = 423;

    int CODE_424 = 424;

    int CODE_500 = 500;

    int CODE_600 = 600;

    int CODE_700 = 700;

    int CODE_800 = 800;

    int CODE_900 = 900;

    int CODE_901 = 901;

    int CODE_5001 = 5001;

    int CODE_5002 = 5002;

    int CODE_5003 = 5003;

    int CODE_5004 = 5004;

    int CODE_5005 = 5005;

}
