package app.reader.ad.hook;

import reader.ad.hook.UnknownEvokeHook;

/**
 * The reader's name for the unknown-evoke hook; its flags are the hook's own.
 */
public class ReadActivityHook extends UnknownEvokeHook {
}
