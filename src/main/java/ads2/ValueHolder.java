/*
 * Holds one int, value, tagged by a final type code that picks what each interface method does
 * with it. dispatch casts the given listener to one callback interface chosen by type and hands it
 * value. toString renders value as four characters for type 10. filterStackTrace either keeps
 * value frames, split between head and tail, for type 11, or otherwise collapses repeated frame
 * runs so that each run appears at most value times. The constructors only set the two fields, so
 * behaviour depends entirely on the type passed in.
 */
package ads2;

import java.util.HashMap;

import adevents.CodeListener;
import app.ads.CallbackAction;
import app.ads.CodeHandler;
import app.ads.CodeReceiver;
import app.ads.CodeSink;
import app.ads.EventAction;
import app.ads.ListenerAction;
import stacktrace.TrimmingStrategy;

public class ValueHolder implements ListenerAction, EventAction, CallbackAction, TrimmingStrategy {
    @Override
    public void dispatch(Object listener) {
        // Types 3 and 5 both go to CodeListener, 6 to CodeHandler and 4 to CodeReceiver. Any other
        // type goes to CodeSink, so a listener that does not implement the matching interface
        // fails with ClassCastException.
        switch (type) {
            case 3:
                ((CodeListener) listener).onCode(value);
                return;
            case 6:
                ((CodeHandler) listener).handleCode(value);
                return;
            case 5:
                ((CodeListener) listener).onCode(value);
                return;
            case 4:
                ((CodeReceiver) listener).onCode(value);
                return;
            default:
                ((CodeSink) listener).acceptCode(value);
                return;
        }
    }

    public static int getTopByte(int value) {
        // The mask is needed because >> sign-extends, so the result is always 0..255; for example,
        // 0x12345678 gives 0x12.
        return (value >> 24) & 0xff;
    }

    public static String intToFourCc(int value) {
        // Bytes are taken from most to least significant, one char each; for example, 0x41424344
        // gives "ABCD". A zero byte becomes a NUL char rather than being dropped.
        return "" + (char) ((value >> 24) & 0xff)
                + (char) ((value >> 16) & 0xff)
                + (char) ((value >> 8) & 0xff)
                + (char) ((value) & 0xff);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 10:
                return intToFourCc(this.value);
            default:
                return super.toString();
        }
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
        switch (this.type) {
            case 11:
                // Keeps the first and the last frames, dropping the middle ones.
                if (stackTrace.length > this.value) {
                    // With 10 frames and value 5, the tail gets 2 and the head 3, so frames 0, 1,
                    // 2, 8 and 9 remain; an odd value gives the extra frame to the head. If there
                    // are no more frames than value, the same array is returned.
                    int tailLength = ((this.value) / 2);
                    int headLength = ((this.value) - tailLength);
                    StackTraceElement[] stackTraceElementArray = new StackTraceElement[this.value];
                    System.arraycopy(stackTrace, 0, stackTraceElementArray, 0, headLength);
                    System.arraycopy(stackTrace, stackTrace.length - tailLength, stackTraceElementArray, headLength, tailLength);
                    stackTrace = stackTraceElementArray;
                }
                return stackTrace;
            default:
                // Collapses repeated frame sequences, keeping at most maxOccurrences repetitions.
                int maxOccurrences = this.value;
                // Maps each frame to the index where it was last seen, so a repeat reveals the
                // candidate period readIndex - lastIdx.
                HashMap<StackTraceElement, Integer> nbOccurrences = new HashMap<>();
                StackTraceElement[] result = new StackTraceElement[stackTrace.length];
                boolean parsingRecursion = false;
                // Counts how many copies of the current repeated run have been written; it starts
                // at 1 for the first, unskipped copy.
                int nbExceedingStackTraces = 1;
                int writeIndex = 0;
                for (int readIndex = 0; readIndex < stackTrace.length; readIndex++) {
                    int idx;
                    StackTraceElement stackTraceElement = stackTrace[readIndex];
                    Integer lastIdx = nbOccurrences.get(stackTraceElement);
                    if (lastIdx != null) {
                        idx = lastIdx.intValue();
                        int recurrenceLength = readIndex - idx;
                        parsingRecursion = true;
                        // A period that would run past the array end is not treated as a repeat,
                        // and the frame is written normally below.
                        if (readIndex + recurrenceLength <= stackTrace.length) {
                            for (int i = 0; i < recurrenceLength; i = (i + 1)) {
                                // The run repeats only if the whole next period matches the
                                // previous one frame for frame.
                                if (!stackTrace[idx + i].equals(stackTrace[readIndex + i])) {
                                    parsingRecursion = false;
                                    break;
                                }
                            }
                        } else {
                            parsingRecursion = false;
                        }
                        // For example, with A B A B A B C and a limit of 2, the second A B is
                        // copied and the third is skipped, giving A B A B C. With a limit of 1 or
                        // less, no repeat is ever copied.
                        if (parsingRecursion) {
                            int skipLength = readIndex - nbOccurrences.get(stackTraceElement);
                            if (nbExceedingStackTraces < maxOccurrences) {
                                System.arraycopy(stackTrace, readIndex, result, writeIndex, skipLength);
                                writeIndex += skipLength;
                                nbExceedingStackTraces++;
                            }
                            nbOccurrences.put(stackTraceElement, readIndex);
                            // The minus one offsets the loop's own increment, so the next read
                            // starts just past the skipped period.
                            readIndex += skipLength - 1;
                            continue;
                        }
                    }
                    idx = readIndex;
                    result[writeIndex] = stackTrace[readIndex];
                    writeIndex++;
                    // Writing a non-repeating frame resets the allowance, so a later repeated run
                    // gets its own limit.
                    nbExceedingStackTraces = 1;
                    nbOccurrences.put(stackTraceElement, idx);
                }
                StackTraceElement[] stackTraceElements = new StackTraceElement[writeIndex];
                System.arraycopy(result, 0, stackTraceElements, 0, writeIndex);
                // If nothing was removed, the original array is returned rather than the copy.
                stackTrace = (stackTraceElements.length < stackTrace.length) ? stackTraceElements : stackTrace;
                return stackTrace;
        }
    }

    /**
     * Every branch stores value the same way, so type only records which behaviour the other
     * methods use.
     */
    public ValueHolder(int value, int type) {
        this.type = type;
        switch (this.type) {
            case 2:
                this.value = value;
                return;
            case 3:
                this.value = value;
                return;
            case 4:
                this.value = value;
                return;
            case 5:
                this.value = value;
                return;
            case 6:
                this.value = value;
                return;
            case 7:
                this.value = value;
                return;
            default:
                this.value = value;
                return;
            case 10:
                this.value = value;
                return;
            case 11:
                this.value = value;
                return;
            case 12:
                this.value = value;
                return;
            case 13:
                this.value = value;
                return;
        }
    }

    /**
     * Copies value from another holder but always tags the copy with type 9; a null argument
     * throws NullPointerException.
     */
    public ValueHolder(ValueHolder value) {
        this.type = 9;
        this.value = value.value;
    }

    /**
     * Only type 8 gets a preset value of 2; every other type keeps the int default of 0.
     */
    public ValueHolder(int type) {
        this.type = type;
        if (type != 8) {
            return;
        }
        this.value = 2;
    }

    public int value;

    public final int type;
}
