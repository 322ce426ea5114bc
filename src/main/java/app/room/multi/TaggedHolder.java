/*
 * Bundles many unrelated small roles into one class. Each constructor records a kind number and
 * stores up to two collaborators in first and second, and most methods cast those fields to the
 * types their own role expects. Roles include prefixing factory output with fixed bytes, routing
 * function calls to command groups, setting up closed-caption writers and feeding them SEI data,
 * and turning layout triangles into Paths. Only deliver branches on kind, so a method called on an
 * instance from a different constructor fails at a cast or reads the wrong data.
 */
package app.room.multi;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.fragment.app.MultiRoleHelper;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.z1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import adresults.AdFailure;
import ads2.CustomAdListener;
import adtasks.RefreshTask;

import app.ads.AdConfig;
import app.ads.AdRequestInfo;
import app.ads.AdUnit;
import app.ads.AdapterConfig;
import app.ads.ByteReader;
import app.ads.BytePrefix;
import app.ads.ByteSource;
import app.ads.DatabaseFunction;
import app.ads.DeliveryListener;
import app.ads.EventSink;
import app.ads.Extractor;
import app.ads.ExtractorFactory;
import app.ads.HtmlBridge;
import app.ads.HtmlLoadListener;
import app.ads.LoadForwarder;
import app.ads.LoadListener;
import app.ads.LoadNotifier;
import app.ads.LoadRequest;
import app.ads.ObjectConsumer;
import app.ads.PatternSplitStrategy;
import app.ads.PlaybackEvent;
import app.ads.PlaybackListener;
import app.ads.PlaybackSession;
import app.ads.PrefixedExtractor;
import app.ads.PrefixedSource;
import app.ads.RefreshScheduler;
import app.ads.ResultListener;
import app.ads.Source;
import app.ads.SourceFactory;
import app.ads.SplitIterable;
import app.ads.SplitPattern;
import app.ads.SplitStrategy;
import app.ads.SplitTrimmer;
import app.ads.TableStore;
import app.ads.TaskOwner;
import app.ads.TimedDelivery;
import app.ads.TrackFormat;
import app.ads.TrackFormatBuilder;
import app.ads.TrackIds;
import app.ads.TrackSink;
import app.ads.TrackWriter;

import app.playback.AdLog;

import assetpacks.ContextModule;
import assetpacks.PackManager;

import cache.RemovalListener;

import holders.MapHolder;

import captions.SeiParser;

import registry.ItemRegistry;

import evaluation.EvalContext;

import evalutil.Values;

import mediationcallbacks.LoadCallback;

import measurement.ArithmeticCommands;
import measurement.Command;
import measurement.CommandGroup;
import measurement.ComparisonCommands;
import measurement.ControlCommands;
import measurement.EventData;
import measurement.EventValue;
import measurement.FallbackCommands;
import measurement.FunctionCall;
import measurement.Invocable;
import measurement.LogicCommands;
import measurement.MathCommands;
import measurement.NumberValue;
import measurement.ObjectCommands;
import measurement.ServiceListener;
import measurement.Value;
import measurement.VariableCommands;

import playcore.ComponentToggler;
import playcore.InstanceProvider;

import responses.AdResponse;

public class TaggedHolder extends MapHolder implements LoadCallback, ObjectConsumer, com.google.android.gms.ads.mediation.b_2, ExtractorFactory, SourceFactory, HtmlLoadListener, DatabaseFunction, EventSink, LoadNotifier, InstanceProvider {
    // Selects which behaviour this holder carries and how first/second are read.
    public final int kind;
    /**
     * Assigned by every constructor; it holds the main collaborator, map, list or stream for the
     * chosen kind.
     */
    public final Object first;
    /**
     * Left mutable because snapshot assigns it lazily; the int constructor leaves it null only for
     * kind 4, which is the null that snapshot tests.
     */
    public Object second;

    /**
     * Keeps the handler only when a listener exists, so postResult, which checks first for null,
     * posts nothing without a listener.
     */
    public TaggedHolder(Handler handler, DeliveryListener listener) {
        this.kind = 19;
        this.first = listener == null ? null : handler;
        this.second = listener;
    }

    public static TaggedHolder fromProvider(SplitPattern pattern) {
        return new TaggedHolder(new PatternSplitStrategy(pattern));
    }

    /**
     * Calls the invocable with the value as its only argument and converts a numeric result to
     * int. Any non-numeric result becomes -1, which applyTracks treats like an outcome of 2.
     */
    public static final int evaluate(EvalContext context, Invocable invocable, Value value) {
        Value result = invocable.invoke(context, Collections.singletonList(value));
        if (result instanceof NumberValue) {
            return Values.toInt(result.numberValue());
        }
        return -1;
    }

    /**
     * Reads second as a layout. Each slot lists vertex indices into coords, where vertex k sits at
     * coords[2k] and coords[2k+1], and at least one index is required. Coordinates in -1..1 map to
     * pixels with y flipped: with width 200 and height 100, x = 0 gives 100, and y = 1 gives 100 -
     * 100 = 0, the top edge.
     */
    public Path toPath(int index, int width, int height) {
        Path path = new Path();
        app.model.LayoutTriangle layoutTriangle = ((app.model.Layout) this.second).slots[index];
        float[] coords = ((app.model.Layout) this.second).coords;
        int[] indices = layoutTriangle.indices;
        float x = coords[indices[0] * 2];
        float y = coords[(indices[0] * 2) + 1];
        float w = width;
        float h = height;
        path.moveTo(((x + 1.0f) * w) / 2.0f, h - (((y + 1.0f) * h) / 2.0f));
        for (int i = 1; i < indices.length; i++) {
            path.lineTo(((coords[indices[i] * 2] + 1.0f) * w) / 2.0f, h - (((coords[(indices[i] * 2) + 1] + 1.0f) * h) / 2.0f));
        }
        path.close();
        return path;
    }

    public Path[] toPaths(int width, int height) {
        Path[] paths = new Path[((app.model.Layout) this.second).slots.length];
        int i = 0;
        while (true) {
            app.model.LayoutTriangle[] triangles = ((app.model.Layout) this.second).slots;
            if (i >= triangles.length) {
                return paths;
            }
            paths[i] = toPath(i, width, height);
            i++;
        }
    }

    /**
     * Returns the map's keys that the list does not contain, in the map's iteration order; an
     * empty list yields every key.
     */
    public List keysNotIn(List list) {
        ArrayList keys = new ArrayList();
        for (Object key : ((Map) this.first).keySet()) {
            if (!list.contains(key)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * For kind 15, second is the table name. The store deletes that table's rows from the given
     * database, and the result is always null.
     */
    @Override
    public Object clearTable(Object database) {
        String table = (String) this.second;
        TableStore.deleteAll((SQLiteDatabase) database, table);
        return null;
    }

    public Object get(Object key) {
        return ((Map) this.first).get(key);
    }

    @Override
    public void sendHtmlLoaded(boolean loaded) {
        HtmlBridge bridge = (HtmlBridge) this.first;
        Map map = (Map) this.second;
        // Calling getClass throws a NullPointerException on a null bridge before any message is
        // built.
        bridge.getClass();
        HashMap message = new HashMap();
        message.put("messageType", "htmlLoaded");
        // The id comes from the map stored at construction, so the receiver can tell which entry
        // the message concerns.
        message.put("id", (String) map.get("id"));
        bridge.channel.send("sendMessageToNativeJs", message);
    }

    @Override
    public void bindTo(Object obj) {
        ((z1_2) obj).B0((AdConfig) this.first, (AdRequestInfo) this.second);
    }

    @Override
    public void onError(Throwable th) {
    }

    /**
     * Removes each listed key and passes the removed value to the listener once per list element.
     * A key that was absent gives the listener a null value.
     */
    public void removeAll(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object removed = ((Map) this.first).remove(it.next());
            ((RemovalListener) this.second).onRemoved(removed);
        }
    }

    /**
     * A RemoteException from the listener is logged and not rethrown.
     */
    @Override
    public void dispatchResult(AdFailure failure) {
        try {
            ((ResultListener) this.first).onFailure(failure.describe());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    /**
     * Builds an unmodifiable copy of the first map on the first call and returns that same copy
     * afterwards, so later puts are not reflected. Synchronization makes concurrent first calls
     * build only one copy.
     */
    public synchronized Map<String, String> snapshot() {
        if (((Map) this.second) == null) {
            this.second = Collections.unmodifiableMap(new HashMap((Map) this.first));
        }
        return (Map) this.second;
    }

    /**
     * Values other than function calls pass through unchanged. A call is routed by name to the
     * group registered under that key, or else to the fallback commands. register keys groups by
     * command code as a decimal string, so code 7 is found under "7".
     */
    public Value resolve(EvalContext context, Value value) {
        Values.requireContext(context);
        if (value instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) value;
            ArrayList arguments = call.arguments;
            String name = call.name;
            return (((Map) this.first).containsKey(name) ? (CommandGroup) ((Map) this.first).get(name) : (FallbackCommands) this.second).evaluate(name, context, arguments);
        }
        return value;
    }

    /**
     * Kind 20 creates one output per closed-caption format, each a track of type 3. trackIds is
     * advanced before its ids are read. The new format copies only id, MIME type, selection flags,
     * language, accessibility channel and initialization data.
     */
    public void createOutputs(TrackSink sink, TrackIds trackIds) {
        for (int i = 0; i < ((TrackWriter[]) this.second).length; i++) {
            trackIds.advance();
            TrackWriter writer = sink.track(trackIds.trackId(), 3);
            TrackFormat format = (TrackFormat) ((List) this.first).get(i);
            String mimeType = format.mimeType;
            com.google.android.gms.internal.ads.g_2.f("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption mime type provided: " + mimeType);
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = trackIds.formatId();
            builder.mimeType = mimeType;
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            // The configured writer is kept in the array that onSeiData later hands to the SEI
            // parser.
            writer.setFormat(new TrackFormat(builder));
            ((TrackWriter[]) this.second)[i] = writer;
        }
    }

    /**
     * Stores the request's query id under "gqi" in the first map and returns this for chaining.
     */
    public TaggedHolder withQuery(AdRequestInfo info) {
        Map map = (Map) this.first;
        map.put("gqi", info.queryId);
        return this;
    }

    /**
     * Needs at least 9 bytes: two 4-byte ints and one unsigned byte. Shorter input is left unread.
     * Input whose three values do not match the expected ones has those 9 bytes read and is
     * otherwise ignored.
     */
    public void onSeiData(long presentationTimeUs, ByteReader reader) {
        if (reader.bytesLeft() < 9) {
            return;
        }
        int header = reader.readInt();
        int identifier = reader.readInt();
        int type = reader.readUnsignedByte();
        if (header == 434 && identifier == 1195456820 && type == 3) {
            SeiParser.parse(presentationTimeUs, reader, (TrackWriter[]) this.second);
        }
    }

    /**
     * Runs first-map invocables in ascending key order, each against a clone of event.attached
     * taken just before it. An outcome of 2, or a non-number (-1), puts the clone back and
     * discards its changes; any other outcome keeps them. Second-map invocables then run in key
     * order, and their outcomes are ignored.
     */
    public void applyTracks(EvalContext context, MultiRoleHelper event) {
        EventValue eventValue = new EventValue(event);
        for (Integer num : (Set<Integer>) ((TreeMap) this.first).keySet()) {
            EventData saved = ((EventData) event.attached).clone();
            int outcome = evaluate(context, (Invocable) ((TreeMap) this.first).get(num), eventValue);
            if (outcome != 2 && outcome != -1) {
                continue;
            }
            event.attached = saved;
        }
        for (Integer num2 : (Set<Integer>) ((TreeMap) this.second).keySet()) {
            evaluate(context, (Invocable) ((TreeMap) this.second).get(num2), eventValue);
        }
    }

    /**
     * Maps each command's code, as a decimal string, to its group. A code already present is
     * overwritten, so among the groups registered in the int constructor the later one wins.
     */
    public void register(CommandGroup group) {
        for (Command command : group.commands) {
            String key = Integer.valueOf(command.code).toString();
            ((Map) this.first).put(key, group);
        }
    }

    public TaggedHolder put(String key, String value) {
        ((Map) this.first).put(key, value);
        return this;
    }

    /**
     * A null sequence is rejected here, before the iterable is built.
     */
    public Iterable<String> split(CharSequence sequence) {
        Objects.requireNonNull(sequence);
        return new SplitIterable(this, sequence);
    }

    public void scheduleRefresh() {
        ((RefreshScheduler) this.second).executor.execute(new RefreshTask(this));
    }

    /**
     * Delegates to the split strategy, passing this holder along with the sequence.
     */
    public Iterator<String> tokenize(CharSequence sequence) {
        return ((SplitStrategy) this.second).iterator(this, sequence);
    }

    /**
     * The timestamp is taken at posting, so the delivery task is handed the time of posting rather
     * than the time it runs.
     */
    public void postResult(Object result) {
        if (((Handler) this.first) != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((Handler) this.first).post(new TimedDelivery(this, result, elapsedRealtime));
        }
    }

    /**
     * Gets the pack manager from the first provider and the context from the second, then sets
     * both asset-pack extraction components to state 4. Only after that does it reject a null
     * result, so the component changes happen even when the provider returned null.
     */
    @Override
    public Object provideAssetPacks() {
        Object provided = ((InstanceProvider) this.first).provideAssetPacks();
        Context context = ((ContextModule) ((InstanceProvider) this.second)).getContext();
        PackManager packManager = (PackManager) provided;
        ComponentToggler.setComponentState(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"), 4);
        ComponentToggler.setComponentState(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"), 4);
        Objects.requireNonNull(packManager, "Cannot return null from a non-@Nullable @Provides method");
        return packManager;
    }

    public TaggedHolder(CustomEventAdapter customEventAdapter, CustomAdListener listener) {
        this.kind = 1;
        this.first = customEventAdapter;
        this.second = listener;
    }

    /**
     * Unlike every other two-argument constructor, this one stores its first argument in second
     * and its listener in first.
     */
    public TaggedHolder(AppMeasurementDynamiteService service, ServiceListener listener) {
        this.kind = 23;
        this.second = service;
        this.first = listener;
    }

    /**
     * Only kind 2 acts, passing the session id and event to the listener; every other kind returns
     * without touching it.
     */
    @Override
    public void deliver(Object listener) {
        switch (this.kind) {
            case 2:
                ((PlaybackListener) listener).onEvent(((PlaybackSession) this.first).id, (PlaybackEvent) this.second);
                return;
            case 5:
                return;
            case 6:
                return;
            default:
                return;
        }
    }

    public TaggedHolder(InstanceProvider provider, InstanceProvider contextProvider) {
        this.kind = 24;
        this.first = provider;
        this.second = contextProvider;
    }

    public TaggedHolder(PlaybackSession session, PlaybackEvent event) {
        this.kind = 2;
        this.first = session;
        this.second = event;
    }

    public TaggedHolder(SourceFactory factory, byte[] bytes) {
        this.kind = 10;
        this.first = factory;
        this.second = bytes;
    }

    public TaggedHolder(ExtractorFactory factory, byte[] bytes) {
        this.kind = 9;
        this.first = factory;
        this.second = bytes;
    }

    public TaggedHolder(TaskOwner owner, Runnable runnable) {
        this.kind = 11;
        this.first = owner;
        this.second = runnable;
    }

    public TaggedHolder(ResultListener listener, AdapterConfig config) {
        this.kind = 7;
        this.first = listener;
        this.second = config;
    }

    public TaggedHolder(LoadRequest request, Exception exc) {
        this.kind = 5;
        this.first = request;
        this.second = exc;
    }

    /**
     * Wraps the upstream source so the stored bytes come first. The prefix length is passed along,
     * for example 3 for a three-byte array.
     */
    @Override
    public Source createSource() {
        SourceFactory factory = (SourceFactory) this.first;
        byte[] bytes = (byte[]) this.second;
        Source upstream = factory.createSource();
        ByteSource byteSource = new ByteSource(bytes);
        return new PrefixedSource(byteSource, bytes.length, upstream);
    }

    public TaggedHolder(LoadRequest request, AdUnit adUnit) {
        this.kind = 8;
        this.first = request;
        this.second = adUnit;
    }

    public TaggedHolder(LoadRequest request, AdResponse response) {
        this.kind = 6;
        this.first = request;
        this.second = response;
    }

    public TaggedHolder(HtmlBridge bridge, Map map) {
        this.kind = 12;
        this.first = bridge;
        this.second = map;
    }

    /**
     * Same shape as createSource: the upstream extractor is wrapped with the stored bytes as a
     * prefix of known length.
     */
    @Override
    public Extractor createExtractor() {
        ExtractorFactory factory = (ExtractorFactory) this.first;
        byte[] bytes = (byte[]) this.second;
        Extractor upstream = factory.createExtractor();
        BytePrefix prefix = new BytePrefix(bytes);
        return new PrefixedExtractor(prefix, bytes.length, upstream);
    }

    public TaggedHolder(TableStore store, String table) {
        this.kind = 15;
        this.first = store;
        this.second = table;
    }

    public TaggedHolder(LoadForwarder forwarder, com.google.android.gms.internal.ads.j0_2 result) {
        this.kind = 16;
        this.first = forwarder;
        this.second = result;
    }

    public TaggedHolder(AdConfig config, AdRequestInfo info) {
        this.kind = 13;
        this.first = config;
        this.second = info;
    }

    public TaggedHolder(SplitStrategy strategy) {
        this.kind = 17;
        SplitTrimmer trimmer = SplitTrimmer.DEFAULT;
        this.second = strategy;
        this.first = trimmer;
    }

    /**
     * Kind 4 gets only a map and leaves second null for snapshot. Kind 21 builds the function-call
     * evaluator, and kind 22 gets two tree maps for applyTracks. Any other kind gets a byte buffer
     * with a DataOutputStream writing into it.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 21) {
                if (kind != 22) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                    this.first = byteArrayOutputStream;
                    this.second = new DataOutputStream(byteArrayOutputStream);
                    return;
                }
                this.first = new TreeMap();
                this.second = new TreeMap();
                return;
            }
            this.first = new HashMap();
            this.second = new FallbackCommands();
            register(new ArithmeticCommands());
            register(new ComparisonCommands());
            register(new ControlCommands());
            register(new LogicCommands());
            register(new MathCommands());
            register(new ObjectCommands());
            register(new VariableCommands());
            return;
        }
        this.first = new HashMap();
    }

    /**
     * Kind 16 hands the stored result to the forwarder's listener.
     */
    @Override
    public void dispatch() {
        LoadForwarder forwarder = (LoadForwarder) this.first;
        com.google.android.gms.internal.ads.j0_2 result = (com.google.android.gms.internal.ads.j0_2) this.second;
        ((LoadListener) forwarder.listener).onLoaded(result);
    }

    /**
     * The writer array matches the format list in length and holds nulls until createOutputs fills
     * it.
     */
    public TaggedHolder(List list) {
        this.kind = 20;
        this.first = list;
        this.second = new TrackWriter[list.size()];
    }

    /**
     * Kind 14 keeps a concurrent map in first alongside the scheduler that scheduleRefresh uses.
     */
    public TaggedHolder(RefreshScheduler scheduler) {
        this.kind = 14;
        this.second = scheduler;
        this.first = new ConcurrentHashMap();
    }

    /**
     * Kind 26 builds the layout holder that toPath and toPaths read.
     */
    public TaggedHolder(Context context, int layoutId) {
        this.kind = 26;
        this.first = context;
        // layoutId packs a group and a position: 2013 means group 2, entry 13.
        this.second = ItemRegistry.getGroup(layoutId / 1000)[layoutId % 1000].getLayout();
    }

    public TaggedHolder(RemovalListener listener) {
        this.kind = 27;
        this.first = new HashMap();
        this.second = listener;
        // Dispatcher reads the same map as MapHolder.map.
        this.map = this.first;
    }
}
