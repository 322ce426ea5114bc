/*
 * Builds a map from aspect ratio to the frame sizes the device can encode, in four passes. First
 * each resolution gets the union of its supported landscape and portrait ratios from CodecSupport.
 * Next each of the 17 candidate ratios collects sizes at the resolutions that support it. Then
 * sizes with no encoder in the codec list are dropped, and finally ratios left with no sizes are
 * removed. Keys keep candidate order, and each list keeps ascending resolution order.
 */
package videocodec;

import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.media2.MediaCodecFactory;
import app.media2.VideoFormatFactory;
import app.model.AspectRatio;
import app.model.Size2;

import kotlin.collections.MapsKt;

public final class EncodableSizes {
    public static final Map<AspectRatio, List<Size2>> getEncodableSizes() {
        Iterable resolutions = CodecSupport.resolutions;
        int capacity;
        // Supported aspect ratios for each resolution
        Map result = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(resolutions, 10))) < 16 ? 16 : capacity);

        // Each resolution can start up to six encoders per ratio list (square, four index probes,
        // one follow-up), so up to 48 across the four resolutions; square is probed in both lists.
        for (Object element : resolutions) {
            int resolution = ((Number) element).intValue();
            Set landscape = CodecSupport.findSupportedRatios(resolution, CodecSupport.landscapeRatios);
            Collection portrait = CodecSupport.findSupportedRatios(resolution, CodecSupport.portraitRatios);
            Number portraitSize = portrait.size();
            int initialCapacity;
            if (portraitSize != null) {
                int portraitCount = portraitSize.intValue();
                initialCapacity = landscape.size() + portraitCount;
            } else {
                initialCapacity = landscape.size() * 2;
            }

            // Square can appear in both lists' results, and the set keeps one copy.
            Set supportedRatios = new LinkedHashSet<>(MapsKt.mapCapacity(initialCapacity));
            supportedRatios.addAll(landscape);
            kotlin.collections.CollectionsKt.addAll(supportedRatios, portrait);
            result.put(element, supportedRatios);
        }

        List allRatios = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(CodecSupport.landscapeRatios, CodecSupport.portraitRatios), CodecSupport.square);
        int ratioCapacity;
        // Sizes for each aspect ratio, taken from the resolutions that support it
        Map sizesByRatio = new LinkedHashMap<>((ratioCapacity = MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(allRatios, 10))) >= 16 ? ratioCapacity : 16);

        // For example, if 480 and 720 support 16:9 and the larger resolutions do not, the 16:9
        // entry gets two sizes, 480's then 720's.
        for (Object element : allRatios) {
            AspectRatio ratio = (AspectRatio) element;
            List matchingResolutions = new ArrayList<>();
            for (Object resolution : CodecSupport.resolutions) {
                // contains matches because findSupportedRatios returns the same AspectRatio
                // objects from CodecSupport's lists. getValue cannot miss, since every resolution
                // was put in the first pass.
                if (((Set) MapsKt.getValue(result, ((Number) resolution).intValue())).contains(ratio)) {
                    matchingResolutions.add(resolution);
                }
            }

            List sizes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(matchingResolutions, 10));
            for (Object resolution : matchingResolutions) {
                sizes.add(Size2.fromResolution(((Number) resolution).intValue(), ratio));
            }
            sizesByRatio.put(ratio, sizes);
        }

        // Keep only sizes this device has an encoder for
        Map encodableSizes = new LinkedHashMap<>(MapsKt.mapCapacity(sizesByRatio.size()));

        for (Map.Entry entry : (Set<Map.Entry>) sizesByRatio.entrySet()) {
            Object key = entry.getKey();
            Iterable items = (Iterable) entry.getValue();
            List encodable = new ArrayList<>();

            for (Object element : items) {
                Size2 size = (Size2) element;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(size, "size");
                MediaFormat format = VideoFormatFactory.createVideoFormat(size);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "mediaFormat");
                // A codec-list lookup, lighter than the start-up probe used earlier, so a size can
                // pass the ratio stage yet be dropped here.
                if (MediaCodecFactory.codecList.findEncoderForFormat(format) != null) {
                    encodable.add(element);
                }
            }

            encodableSizes.put(key, encodable);
        }

        Map nonEmptySizes = new LinkedHashMap<>();

        for (Map.Entry entry : (Set<Map.Entry>) encodableSizes.entrySet()) {
            if (!((List) entry.getValue()).isEmpty()) {
                nonEmptySizes.put(entry.getKey(), entry.getValue());
            }
        }

        return nonEmptySizes;
    }
}
