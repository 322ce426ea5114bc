/*
 * Collects unrelated static helpers: Material shape corner and elevation setup for views, guards
 * that throw on failed checks, system properties read as range-checked numbers, config names
 * derived from split APK file names, and conversion of an Entity tree or plain Java maps and lists
 * into Value trees. The property readers form a chain: the two Default variants adjust bounds from
 * a mask and call readLongProperty, which calls readProperty. The two converters recurse into
 * child items but otherwise share no state.
 */
package util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CornerTreatment;

import values.ArrayValue;
import values.BooleanValue;
import values.CommandValue;
import values.Entity;
import values.NumberValue;
import values.ObjectValue;
import values.StringValue;
import values.Value;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import kotlin.text.StringsKt;

public class MiscUtils {

    public static CornerTreatment createCornerTreatment(int type) {
        // Only 1 gives a cut corner; 0 and every other value give a rounded one.
        switch (type) {
            default:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            case 0:
                return new RoundedCornerTreatment();
        }
    }

    /**
     * Stores the value as the background's elevation and does nothing for other drawable types.
     * The drawable is updated only when the value changes.
     */
    public static void setElevation(View v, float elevation) {
        Drawable background = v.getBackground();
        if (!(background instanceof MaterialShapeDrawable)) {
            return;
        }
        MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
        if (materialShapeDrawable.getElevation() != elevation) {
            materialShapeDrawable.setElevation(elevation);
        }
    }

    // Sums the elevation of all parent views when the elevation overlay is enabled.
    public static void setParentAbsoluteElevation(View v, MaterialShapeDrawable materialShapeDrawable) {
        if (materialShapeDrawable.isElevationOverlayEnabled()) {
            float elevationSum = 0.0f;
            // The walk adds each ancestor's elevation, not the view's own, and stops at the first
            // parent that is not a View.
            for (ViewParent parent = v.getParent(); parent instanceof View; parent = parent.getParent()) {
                elevationSum +=
                        ViewCompat.getElevation((View) parent);
            }
            // The drawable is updated only when the sum differs from the stored one.
            if (materialShapeDrawable.getParentAbsoluteElevation() != elevationSum) {
                materialShapeDrawable.setParentAbsoluteElevation(elevationSum);
            }
        }
    }


    public static EdgeTreatment createDefaultEdgeTreatment() {
        return new EdgeTreatment();
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Zero passes; only negatives throw, without a message.
     */
    public static int requireNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int requireNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        } else {
            return value;
        }
    }

    /**
     * Returns null both when the property is unset and when a SecurityException blocks reading it.
     */
    public static final String readProperty(String propertyName) {
        String value = null;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException ex) {
            value = null;
        }

        return value;
    }

    /**
     * An unset property returns defaultValue without the range check. A set one must parse as a
     * long and lie within minValue..maxValue inclusive, so "5" with range 1..3, or "abc", throws
     * IllegalStateException.
     */
    public static final long readLongProperty(String name, long defaultValue, long minValue, long maxValue) {
        String value = readProperty(name);
        if (value == null) {
            return defaultValue;
        } else {
            Long parsed = StringsKt.toLongOrNull(value);
            long result;
            if (parsed == null) {
                throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + '\'');
            } else {
                result = parsed.longValue();
                if (!(minValue <= result && result <= maxValue)) {
                    throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + result + '\'');
                } else {
                    return result;
                }
            }
        }
    }

    public static int readIntPropertyDefault(String name, int defaultValue, int minValue, int maxValue, int mask, Object thiz) {
        // Bit 4 of mask overrides minValue with 1 and bit 8 overrides maxValue with the type's
        // largest value, so mask 12 gives 1..Integer.MAX_VALUE whatever was passed.
        if ((mask & 4) != 0) {
            minValue = 1;
        }

        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }

        // All bounds here are ints, so any value that passes the range check fits and the cast
        // loses nothing.
        return (int) readLongProperty(name, defaultValue, minValue, maxValue);
    }

    public static long readLongPropertyDefault(String name, long defaultValue, long minValue, long maxValue, int mask, Object thiz) {
        if ((mask & 4) != 0) {
            minValue = 1L;
        }

        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }

        return readLongProperty(name, defaultValue, minValue, maxValue);
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // A null message becomes the text "null" through String.valueOf.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static <T> T requireNonNull(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        } else {
            return obj;
        }
    }

    public static String getSplitConfigName(File splitFile) {
        // The whole file name is checked, so "x.apk.bak" throws.
        if (!splitFile.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        } else {
            // Removes the first ".apk", together with a preceding "_" and digits if present, so
            // "base-master_2.apk" becomes "base-master".
            String nameWithoutApk = splitFile.getName().replaceFirst("(_\\d+)?\\.apk", "");

            String configName;
            // Base master or main splits give "", and other base splits swap "base-" for
            // "config.", e.g. "base-xxhdpi" gives "config.xxhdpi". Any other split turns each
            // hyphen into ".config." and drops a master or main suffix, so "feature-xxhdpi" gives
            // "feature.config.xxhdpi" and "feature-master" gives "feature".
            if (!nameWithoutApk.equals("base-master") && !nameWithoutApk.equals("base-main")) {
                if (nameWithoutApk.startsWith("base-")) {
                    configName = nameWithoutApk.replace("base-", "config.");
                    return configName;
                } else {
                    configName = nameWithoutApk.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
                    return configName;
                }
            } else {
                configName = "";
                return configName;
            }
        }
    }

    /**
     * Null gives UNDEFINED_VALUE, and getType() values 2 to 5 map to string, number, boolean and
     * command; any other type throws. A missing string gives EMPTY_VALUE and a missing number or
     * boolean gives a value holding null. Command items are converted recursively, in order.
     */
    public static Value convertEntity(Entity entity) {
        if (entity == null) {
            return Value.UNDEFINED_VALUE;
        } else {
            int type = entity.getType() - 1;
            Value result;
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
                        }

                        ArrayList<Value> items = new ArrayList<>();
                        for (Entity item : entity.getItems()) {
                            items.add(convertEntity(item));
                        }

                        String name = entity.getName();
                        return new CommandValue(name, items);
                    } else {
                        result = entity.hasBoolean() ? new BooleanValue(entity.getBoolean()) : new BooleanValue((Boolean) null);
                    }
                } else {
                    result = entity.hasNumber() ? new NumberValue(entity.getNumber()) : new NumberValue((Double) null);
                }
            } else {
                result = entity.hasString() ? new StringValue(entity.getString()) : Value.EMPTY_VALUE;
            }

            return result;
        }
    }

    // Converts a plain Java object into a value tree; maps and lists are converted recursively.
    public static Value toJsonValue(Object obj) {
        if (obj == null) return Value.NULL_VALUE;
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        // Only Double, Long and Integer become numbers; the last two are widened to double, where
        // a long beyond 2^53 in magnitude may round. Float, Short and other Number types reach the
        // final exception.
        if (obj instanceof Double) {
            return new NumberValue((Double) obj);
        }
        if (obj instanceof Long) {
            long value = (Long) obj;
            return new NumberValue((double) value);
        }
        if (obj instanceof Integer) {
            int value = (int) obj;
            return new NumberValue((double) value);
        }
        if (obj instanceof Boolean) {
            return new BooleanValue((Boolean) obj);
        }
        if (obj instanceof Map) {
            ObjectValue retMap = new ObjectValue();
            Map<?, ?> editMap = (Map<?, ?>) obj;
            for (Object key : editMap.keySet()) {
                // The value is converted before the key is checked, so an entry with a null key is
                // dropped but an unsupported value under it still throws.
                Value val = toJsonValue(editMap.get(key));
                if (key != null) {
                    retMap.put(key.toString(), val);
                }
            }
            return retMap;
        }
        if (obj instanceof List) {
            ArrayValue retList = new ArrayValue();
            List<Object> list = (List<Object>) obj;
            for (final Object o : list) {
                Value val = toJsonValue(o);
                // Each element is set at the index equal to the current length, so list order is
                // kept.
                retList.set(retList.length(), val);
            }
            return retList;
        }
        throw new IllegalArgumentException("Invalid value type");
    }

}
