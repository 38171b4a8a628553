/*
 * Integer codes for the TTS synthesize state, engine type and voice state, plus a cache folder
 * name. parseState turns a state code back into its constant's name.
 */
package com.realsil.sdk.tts;

public class TtsConstants {

    /** Tts synthesize state */
    public final static int STATE_TTS_SYNTHESIZE = 1;


    /** the Tts engineType */
    public final static int TTS_ENGINE_IFLY = 0;
    public final static int TTS_ENGINE_BAIDU = 1;

    public static String VOICE_FILE_SAVE_CACHE = "saveVoiceFile" + "/";

    /** Voice state */
    public final static int STA_ORIGIN_STATE = 0;
    public final static int STA_READY_FOR_VOICE = 2;
    public final static int STA_SEND_VOICE_DATA  = 3;

    /**
     * Codes 0 through 3 each map to their constant's name, and every other value gives "Unknown".
     * Engine codes reuse the values 0 and 1, so parseState(TTS_ENGINE_BAIDU) returns
     * "STATE_TTS_SYNTHESIZE".
     */
    public static String parseState(int state)
    {
        String stateString = "Unknown";

        switch (state)
        {
            case STA_ORIGIN_STATE:
                stateString = "STA_ORIGIN_STATE";
                break;
            case STA_READY_FOR_VOICE:
                stateString = "STA_READY_FOR_VOICE";
                break;
            case STA_SEND_VOICE_DATA:
                stateString = "STA_SEND_VOICE_DATA";
                break;
            case STATE_TTS_SYNTHESIZE:
                stateString = "STATE_TTS_SYNTHESIZE";
                break;
            default:
                break;
        }

        return stateString;
    }

}
