package host.media;

import android.database.Cursor;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Stands in for the phone's media hardware under Robolectric: its codecs and the clips its
 * extractor reads.
 * <p>
 * Codecs (always there): an H.264 ("video/avc") encoder taking frames from an input surface, up to
 * 1920x1920 pixels; an AAC ("audio/mp4a-latm") encoder; and decoders for both formats. The
 * stand-in codecs pass each buffer's bytes through unchanged: a clip's "AAC" samples hold 16-bit
 * PCM, so its decoder gives PCM, and a "H.264" sample holds the frame's number.
 * <p>
 * Clips: a clip has a video track (frames at a fixed rate, a sync frame every second) and may
 * have an audio track (a 440 Hz tone in 1024-frame samples). Clips are found by the Uri or path
 * the extractor is given; a video of the MediaStore stand-in, or any path ending in .mp4, that was
 * not added here gets the default clip: 3 s of 320x240 at 25 frames per second with 48 kHz mono
 * sound. Files written by the muxer stand-in become clips too.
 */
public final class MediaDevice {
    public static final String AVC_ENCODER = "standin.avc.encoder";
    public static final String AAC_ENCODER = "standin.aac.encoder";
    public static final String AVC_DECODER = "standin.avc.decoder";
    public static final String AAC_DECODER = "standin.aac.decoder";
    public static final int MAX_VIDEO_SIDE = 1920;

    /** One track of a clip: its format and its samples. */
    public static final class Track {
        public final MediaFormat format;
        public final List<byte[]> samples = new ArrayList<>();
        public final List<Long> timesUs = new ArrayList<>();
        public final List<Integer> flags = new ArrayList<>();

        public Track(MediaFormat format) {
            this.format = format;
        }

        public void add(byte[] data, long timeUs, int sampleFlags) {
            samples.add(data);
            timesUs.add(timeUs);
            flags.add(sampleFlags);
        }
    }

    /** The tracks of one clip, video first. */
    public static final class Clip {
        public final List<Track> tracks = new ArrayList<>();
    }

    private static final Map<String, Clip> clips = new ConcurrentHashMap<>();

    private MediaDevice() {
    }

    private static List<MediaCodecInfo> codecInfos;

    /** The device's codecs, as MediaCodecList lists them (see ShadowDeviceCodecList). */
    public static synchronized List<MediaCodecInfo> codecInfos() {
        if (codecInfos == null) {
            codecInfos = new ArrayList<>();
            codecInfos.add(codecInfo(AVC_ENCODER, true, videoCaps()));
            codecInfos.add(codecInfo(AAC_ENCODER, true, audioCaps()));
            codecInfos.add(codecInfo(AVC_DECODER, false, videoCaps()));
            codecInfos.add(codecInfo(AAC_DECODER, false, audioCaps()));
        }
        return codecInfos;
    }

    /**
     * Sets up the device's codecs in Robolectric's MediaCodec shadow. Optional: ShadowDeviceCodec does
     * it whenever a codec is made, and the codec list always holds them.
     */
    public static void install() {
        addCodecConfigs();
    }

    /** How many video decoders may be held at once; unlimited unless a test sets it. */
    static volatile int maxVideoDecoders = Integer.MAX_VALUE;
    /** The video decoders made and not yet released since the limit was set. */
    static final Set<Object> videoDecoders = ConcurrentHashMap.newKeySet();

    /**
     * Limits the video decoders held at once, as a phone's codec resources do: a decoder holds one
     * from its making to its release, and configuring one beyond the limit fails with a
     * MediaCodec.CodecException. Counts the decoders made from then on. Tests that set it put it
     * back to Integer.MAX_VALUE.
     */
    public static void setMaxVideoDecoders(int max) {
        videoDecoders.clear();
        maxVideoDecoders = max;
    }

    /** How the device's codecs work, for Robolectric's MediaCodec shadow (see ShadowDeviceCodec). */
    static void addCodecConfigs() {
        ShadowMediaCodec.CodecConfig.Codec passThrough = (in, out) -> out.put(in);
        ShadowMediaCodec.addEncoder(AVC_ENCODER, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, passThrough));
        ShadowMediaCodec.addEncoder(AAC_ENCODER, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, passThrough));
        ShadowMediaCodec.addDecoder(AVC_DECODER, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, passThrough));
        ShadowMediaCodec.addDecoder(AAC_DECODER, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, passThrough));
    }

    private static MediaFormat videoCaps() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 2, 2);
        // Only each side is capped, with the same fixed 1920 for every video codec; real device
        // capabilities vary by codec and device.
        format.setInteger("max-width", MAX_VIDEO_SIDE);
        format.setInteger("max-height", MAX_VIDEO_SIDE);
        return format;
    }

    private static MediaFormat audioCaps() {
        // Both AAC codecs report the same fixed 48000 Hz and 8 channels.
        return MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 8);
    }

    private static MediaCodecInfo codecInfo(String name, boolean encoder, MediaFormat caps) {
        boolean video = caps.getString(MediaFormat.KEY_MIME).startsWith("video/");
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(caps).setIsEncoder(encoder);
        if (video) {
            capabilities.setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
            MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
            level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
            // Every video codec reports the same single fixed profile and level, High at 5.2.
            level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
            capabilities.setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level});
        } else {
            capabilities.setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]);
        }
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder)
                .setCapabilities(capabilities.build()).build();
    }

    /**
     * Adds a clip under a Uri or path: video of width x height at frameRate for durationUs, and
     * sound at sampleRate with channels channels (none when channels is 0).
     */
    public static Clip addClip(String source, long durationUs, int width, int height, int frameRate, int sampleRate,
                               int channels) {
        Clip clip = new Clip();
        MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        video.setLong(MediaFormat.KEY_DURATION, durationUs);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        Track videoTrack = new Track(video);
        // The frame count is truncated: 3 s at 25 fps gives 75 frames, 40000 us apart.
        int frames = (int) (durationUs * frameRate / 1_000_000L);
        for (int i = 0; i < frames; i++) {
            byte[] data = ByteBuffer.allocate(4).putInt(i).array();
            videoTrack.add(data, i * 1_000_000L / frameRate, i % frameRate == 0 ? 1 : 0);
        }
        clip.tracks.add(videoTrack);
        if (channels > 0) {
            MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
            audio.setLong(MediaFormat.KEY_DURATION, durationUs);
            Track audioTrack = new Track(audio);
            long total = durationUs * sampleRate / 1_000_000L;
            for (long first = 0; first < total; first += 1024) {
                // For example, 3 s at 48 kHz gives 144000 frames: 140 full samples of 1024 frames
                // and a last one of 640.
                int count = (int) Math.min(1024, total - first);
                ByteBuffer data = ByteBuffer.allocate(count * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < count; i++) {
                    short value = (short) (Math.sin(2 * Math.PI * 440 * (first + i) / sampleRate) * 16000);
                    for (int c = 0; c < channels; c++) {
                        data.putShort(value);
                    }
                }
                audioTrack.add(data.array(), first * 1_000_000L / sampleRate, 1);
            }
            clip.tracks.add(audioTrack);
        }
        clips.put(source, clip);
        return clip;
    }

    public static void putClip(String source, Clip clip) {
        clips.put(source, clip);
    }

    /** Forgets the clips of the media library's items: a new library numbers its items from 1 again. */
    static void forgetLibraryClips() {
        clips.keySet().removeIf(source -> source.startsWith("content://"));
    }

    /** The clip for a Uri or path, or null when there is none. */
    public static Clip clip(String source) {
        Clip clip = clips.get(source);
        if (clip == null && (source.endsWith(".mp4") || source.startsWith("content://media/external/video/"))) {
            clip = addClip(source, 3_000_000L, 320, 240, 25, 48000, 1);
        }
        return clip;
    }

    public static Clip clip(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            // An item of the media library whose file was written by the muxer stand-in.
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && clips.containsKey(cursor.getString(0))) {
                    return clips.get(cursor.getString(0));
                }
            }
        }
        return clip("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}
