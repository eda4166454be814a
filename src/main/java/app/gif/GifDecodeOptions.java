package app.gif;

/**
 * Option keys for GIF decoding; defaults are ARGB_8888 output and animation enabled.
 */
public final class GifDecodeOptions {
    public static final load.OptionKey<com.bumptech.glide.load.DecodeFormat> DECODE_FORMAT =
            load.OptionKey.withDefault("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    public static final load.OptionKey<Boolean> DISABLE_ANIMATION =
            load.OptionKey.withDefault("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                    false);
}
