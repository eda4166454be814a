/*
 * Declares two in-memory Glide options for GIF decoding: a preferred decode format that defaults
 * to ARGB_8888, and an animation-off switch that defaults to false.
 */
package app.gif;

public final class GifDecodeOptions {
    public static final com.bumptech.glide.load.Option<com.bumptech.glide.load.DecodeFormat> DECODE_FORMAT =
            com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    public static final com.bumptech.glide.load.Option<Boolean> DISABLE_ANIMATION =
            com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                    false);
}
