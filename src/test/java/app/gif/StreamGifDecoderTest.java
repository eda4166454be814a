/*
 * Checks that StreamGifDecoder accepts GIF input streams and decodes them into a GifDrawable, but
 * only while the GifDecodeOptions.DISABLE_ANIMATION option is unset. The stream decoder is built
 * around Glide's ByteBufferGifDecoder, and both share one header-parser list and one array pool.
 */
package app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

/**
 * The Robolectric runner supplies the Application context that ByteBufferGifDecoder needs.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamGifDecoderTest {
    // A 1x1 GIF89a image.
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0x01, 0x00, 0x01, 0x00, (byte) 0x80, 0x00,
            0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x21, (byte) 0xF9, 0x04, 0x01, 0x00, 0x00,
            0x00, 0x00, 0x2C, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00, 0x00, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3B};

    @Test
    public void decodesGifStreamsOnlyWhileAnimationIsEnabled() throws Exception {
        // The same parser list is given to both decoders, so the stream check and the buffer
        // decoder identify image types the same way.
        List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());
        // A single LruArrayPool is shared by both decoders for their temporary byte arrays.
        LruArrayPool pool = new LruArrayPool();
        StreamGifDecoder decoder = new StreamGifDecoder(parsers, new ByteBufferGifDecoder(
                RuntimeEnvironment.getApplication(), parsers, new BitmapPoolAdapter(), pool), pool);
        // A fresh Options object leaves DISABLE_ANIMATION at its default, which lets GIF streams
        // through.
        Options options = new Options();

        // A new stream is built for every call, so no call depends on how far an earlier call
        // read.
        assertTrue(decoder.handles(new ByteArrayInputStream(GIF), options));
        // Decoding to a 1x1 target must produce a drawable whose intrinsic width is 1.
        Resource<GifDrawable> gif = decoder.decode(new ByteArrayInputStream(GIF), 1, 1, options);
        assertEquals(1, gif.get().getIntrinsicWidth());
        // HTML bytes do not carry a GIF header, so handles() rejects them even with animation
        // enabled.
        assertFalse(decoder.handles(new ByteArrayInputStream("<html></html>".getBytes()), options));

        // Once DISABLE_ANIMATION is true, handles() refuses even a valid GIF, so decode is never
        // reached for it.
        options.set(GifDecodeOptions.DISABLE_ANIMATION, true);
        assertFalse(decoder.handles(new ByteArrayInputStream(GIF), options));
    }
}
