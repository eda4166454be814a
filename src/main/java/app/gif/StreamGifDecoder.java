/*
 * Glide resource decoder that takes an InputStream. The handles method uses the header parsers to
 * accept only streams whose type is GIF. The decode method then reads the whole stream into a byte
 * array and passes it, wrapped in a ByteBuffer, to the delegate ByteBuffer GIF decoder.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;


public class StreamGifDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    /**
     * Array pool used only by the header type check in handles.
     */
    public final ArrayPool bitmapPool;

    public StreamGifDecoder(List<ImageHeaderParser> list, ResourceDecoder<ByteBuffer, GifDrawable> decoder, ArrayPool pool) {
        this.parsers = list;
        this.gifDecoder = decoder;
        this.bitmapPool = pool;
    }

    @Override
    public boolean handles(Object obj, Options options) throws IOException {
        final InputStream inputStream = (InputStream) obj;
        // When animation is disabled, the stream is refused without reading its header. Otherwise
        // it is accepted only if its detected type is GIF.
        if (!options.get(GifDecodeOptions.DISABLE_ANIMATION).booleanValue()) {
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(this.parsers, inputStream, this.bitmapPool);
            return type == ImageHeaderParser.ImageType.GIF;
        }
        return false;
    }

    @Override
    public Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] dataChunk = new byte[16384];

        int read;
        byte[] data = null;

        try {
            // Copies the stream in 16 KB chunks until read returns -1. The output buffer grows as
            // needed, so the whole GIF ends up in memory at once.
            while ((read = inputStream.read(dataChunk)) != -1) {
                baos.write(dataChunk, 0, read);
            }
            baos.flush();
            data = baos.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }

        Resource v = null;

        if (data != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            v = gifDecoder.decode(byteBuffer, i, i2, options);
        }

        return v;
    }
}
