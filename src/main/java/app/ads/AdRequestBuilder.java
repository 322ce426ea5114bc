/*
 * Combines several unrelated jobs in one class, and each constructor stores differently typed
 * objects in the same six Object fields. The jobs are: building a script call from event fields,
 * matching media periods against playback state, tracking impressions and clicks behind an atomic
 * flag, assembling an ad component from modules, chaining asynchronous steps into a named task,
 * and mapping period ids to timelines. The task-chaining methods return a new instance, while
 * withAdConfig and withRequestInfo set a field and return this. A caller may only use the methods
 * that match the constructor it used, because each method casts the fields to that constructor's
 * types.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.internal.ads.i2_2;

import app.playback.AdLogger;
import app.playback.TaskCallbackRunnable;
import app.room.multi.TextJoin;
import bindings.BindingModule;
import core.ImpressionCallbacks;
import modules.ServiceModule;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

// The fields hold different values depending on the constructor used.
public final class AdRequestBuilder implements ComponentBuilder, ImpressionCallbacks {
    public Object name;
    public Object tag;
    public Object factory;
    public Object input;
    public Object listeners;
    public Object output;

    public AdRequestBuilder(String name) {
        this.name = name;
    }

    /**
     * Reads the script prefix from the flag registry and puts the event fields into a JSON object
     * under fixed keys; putOpt leaves out null values. The casts require tag to be a Long,
     * listeners and factory Integers, and input and output Strings. If JSON conversion fails, a
     * warning is logged and whatever was already put is still used. The prefix, the JSON text and
     * a closing ");" are then passed to TextJoin.append.
     */
    public static String buildScript(AdRequestBuilder request) {
        Flag<String> prefixFlag = AdFlags.scriptPrefix;
        String prefix = FlagRegistry.instance.values.get(prefixFlag);
        JSONObject json = new JSONObject();
        try {
            json.putOpt("objectId", (Long) request.tag);
            json.put("eventCategory", (String) request.name);
            json.putOpt("event", (String) request.input);
            json.putOpt("errorCode", (Integer) request.listeners);
            json.putOpt("rewardType", (String) request.output);
            json.putOpt("rewardAmount", (Integer) request.factory);
        } catch (JSONException e) {
            AdLogger.warn("Could not convert parameters to JSON.");
        }
        String params = json.toString();
        // The capacity is only a size hint; String.valueOf makes a null prefix count as four
        // characters.
        StringBuilder builder = new StringBuilder(String.valueOf(prefix).length() + 16 + String.valueOf(params).length());
        return TextJoin.append(builder, prefix, "", params, ");");
    }

    /**
     * Takes the uid of the current period, or null when the timeline is empty, and matches it
     * against queued period ids using the state's ad group and ad index. A content period is only
     * matched when its next-ad-group index is -1.
     */
    public static PeriodId findCurrentPeriodId(PlaybackState state, com.google.android.gms.internal.ads.l6_2<PeriodId> queue, PeriodId fallback, PeriodInfo period) {
        MediaTimeline timeline = state.getTimeline();
        int periodIndex = state.getCurrentPeriodIndex();
        Object uid = timeline.isEmpty() ? null : timeline.getUid(periodIndex);
        if (!state.isPlayingAd() && !timeline.isEmpty()) {
            PeriodInfo current = timeline.getPeriod(periodIndex, period, false);
            TimeUtil.toMillis(state.getContentPosition());
            Objects.requireNonNull(current);
        }
        // Scans the queue in order, so the earliest matching entry wins.
        for (int index = 0; index < queue.size(); index++) {
            PeriodId candidate = queue.get(index);
            if (matches(candidate, uid, state.isPlayingAd(), state.getAdGroupIndex(), state.getAdIndexInGroup(), -1)) {
                return candidate;
            }
        }
        // The fallback is only tried when the queue is empty. A non-empty queue with no match
        // returns null even if the fallback would have matched.
        if (queue.isEmpty() && fallback != null && matches(fallback, uid, state.isPlayingAd(), state.getAdGroupIndex(), state.getAdIndexInGroup(), -1)) {
            return fallback;
        }
        return null;
    }

    /**
     * The uid must be equal first. For an ad, both the ad group and the ad index must match. For
     * content, the period must have adGroupIndex -1 and the same nextAdGroupIndex. For example,
     * isAd false with periodId.adGroupIndex 0 gives false.
     */
    public static boolean matches(PeriodId periodId, Object uid, boolean isAd, int adGroupIndex, int adIndex, int nextAdGroupIndex) {
        if (!periodId.uid.equals(uid)) {
            return false;
        }
        boolean result = true;
        if (isAd) {
            if (periodId.adGroupIndex != adGroupIndex || periodId.adIndex != adIndex) {
                result = false;
            }
            return result;
        }
        if (periodId.adGroupIndex != -1 || periodId.nextAdGroupIndex != nextAdGroupIndex) {
            result = false;
        }
        return result;
    }

    @Override
    public final void onRefresh() {
        // Re-notifies listeners through the emitter, but only after the first impression has set
        // the flag.
        if (((AtomicBoolean) this.factory).get()) {
            ((ImpressionEmitter) this.tag).V(ImpressionListener::onImpression);
        }
    }

    @Override
    public final synchronized void onImpression(View view) {
        // compareAndSet lets only the first call through, so the reporter and the view tracker run
        // once per instance; every later call returns here.
        if (!((AtomicBoolean) this.factory).compareAndSet(false, true)) {
            return;
        }
        ((i2_2) this.output).g();
        ((com.google.android.gms.internal.ads.q2_2) this.listeners).W(view);
    }

    @Override
    public final void onClick() {
        // Clicks are ignored until an impression has been recorded.
        if (((AtomicBoolean) this.factory).get()) {
            ((ImpressionNotifier) this.name).dispatch();
            ((ImpressionTracker) this.input).dispatch();
        }
    }

    @Override
    public final AdComponent createComponent() {
        // The three modules held in name, input and listeners are passed to g with their expected
        // classes before construction; the other modules are created fresh below.
        com.google.android.gms.internal.ads.c9_2.g((RequestModule) this.name, RequestModule.class);
        com.google.android.gms.internal.ads.c9_2.g((EventModule) this.input, EventModule.class);
        com.google.android.gms.internal.ads.c9_2.g((RendererModule) this.listeners, RendererModule.class);
        return new AdComponentImpl((AppComponent) this.tag, new ServiceModule(2), new com.google.android.gms.internal.ads.f0_2(4), new SignalModule(2), new BindingModule(1), (RequestModule) this.name, (EventModule) this.input, new EventSourceModule(2), (RendererModule) this.listeners, null, (AdConfigData) this.output, (com.google.android.gms.internal.ads.h4_2) this.factory);
    }

    public final AdRequestBuilder withTransform(SyncTransform transform) {
        // Wraps the synchronous transform so that it runs on the task factory's executor.
        return withExecutor(new TransformAdapter(transform, 0), ((TaskFactory) this.factory).executor);
    }

    public final AdRequestBuilder withFunction(AsyncTransform function) {
        return withExecutor(function, ((TaskFactory) this.factory).executor);
    }

    public final AdRequestBuilder withExecutor(AsyncTransform function, Executor executor) {
        // Chains the function onto output with d8_2.k and copies every other field into a new
        // builder, so the receiver is left unchanged.
        return new AdRequestBuilder((TaskFactory) this.factory, this.tag, (String) this.name, (ListenableTask) this.input, (List) this.listeners, com.google.android.gms.internal.ads.d8_2.k((ListenableTask) this.output, function, executor));
    }

    public final <O2> AdRequestBuilder withFuture(ListenableTask<O2> future) {
        // Runs on the shared executor rather than the factory's executor.
        return withExecutor(new FutureAdapter(future, 2), AdExecutors.shared);
    }

    public final AdRequestBuilder catching(Class type, AsyncTransform fallback) {
        // Attaches a fallback for failures of the given type, run on the factory's executor.
        return new AdRequestBuilder((TaskFactory) this.factory, this.tag, (String) this.name, (ListenableTask) this.input, (List) this.listeners, com.google.android.gms.internal.ads.d8_2.i((ListenableTask) this.output, type, fallback, ((TaskFactory) this.factory).executor));
    }

    public final AdRequestBuilder withTimeout(long timeout, TimeUnit timeUnit) {
        // The timeout is scheduled on the factory's scheduler, not its executor.
        return new AdRequestBuilder((TaskFactory) this.factory, this.tag, (String) this.name, (ListenableTask) this.input, (List) this.listeners, com.google.android.gms.internal.ads.d8_2.j((ListenableTask) this.output, timeout, timeUnit, ((TaskFactory) this.factory).scheduler));
    }

    public final NamedTask build() {
        Object tag = this.tag;
        String name = (String) this.name;
        // When no name was given (the five-argument constructor passes null), the name comes from
        // the tag's q field, so the tag must then be a z4_2.
        if (name == null) {
            Objects.requireNonNull((DefaultTaskFactory) (TaskFactory) this.factory);
            name = ((com.google.android.gms.internal.ads.z4_2) tag).q;
        }
        ListenableTask output = (ListenableTask) this.output;
        NamedTask task = new NamedTask<>(tag, name, output);
        ((TaskFactory) this.factory).registry.track(task);
        ListenableTask input = (ListenableTask) this.input;
        TaskCallbackRunnable inputCallback = new TaskCallbackRunnable(this, task);
        ListeningExecutor executor = AdExecutors.shared;
        // Both callbacks run on the shared executor: one fires when the input finishes, the other
        // handles the task's own result.
        input.addListener(inputCallback, executor);
        TaskResultHandler resultHandler = new TaskResultHandler(this, task);
        task.addListener(new TaskCallbackRunnable(task, resultHandler), executor);
        return task;
    }

    public final void buildPeriodMap(MediaTimeline timeline) {
        MapBuilder<PeriodId, MediaTimeline> builder = new MapBuilder<>(4);
        // When the queue in name is empty, the periods in output, factory and listeners are added
        // in that order. Each is skipped when h5_2.b reports it against one already added, so a
        // key is not put twice.
        if (((com.google.android.gms.internal.ads.l6_2) this.name).isEmpty()) {
            addPeriod(builder, (PeriodId) this.output, timeline);
            if (!com.google.android.gms.internal.ads.h5_2.b((PeriodId) this.factory, (PeriodId) this.output)) {
                addPeriod(builder, (PeriodId) this.factory, timeline);
            }
            if (!com.google.android.gms.internal.ads.h5_2.b((PeriodId) this.listeners, (PeriodId) this.output) && !com.google.android.gms.internal.ads.h5_2.b((PeriodId) this.listeners, (PeriodId) this.factory)) {
                addPeriod(builder, (PeriodId) this.listeners, timeline);
            }
        } else {
            // Otherwise every queued id is added, and listeners is only added if the queue does
            // not already contain it.
            for (int index = 0; index < ((com.google.android.gms.internal.ads.l6_2) this.name).size(); index++) {
                addPeriod(builder, (PeriodId) ((com.google.android.gms.internal.ads.l6_2) this.name).get(index), timeline);
            }
            if (!((com.google.android.gms.internal.ads.l6_2) this.name).contains((PeriodId) this.listeners)) {
                addPeriod(builder, (PeriodId) this.listeners, timeline);
            }
        }
        // addPeriod reads the previous map in input as a cache, so input must only be replaced
        // after all the lookups are done.
        this.input = builder.build();
    }

    public final void addPeriod(MapBuilder<PeriodId, MediaTimeline> builder, PeriodId periodId, MediaTimeline timeline) {
        // A null id is skipped. An id whose uid is in the new timeline maps to that timeline;
        // otherwise the timeline stored for it in the previous map is reused; if there is none,
        // the id is left out.
        if (periodId == null) {
            return;
        }
        int index = timeline.indexOf(periodId.uid);
        if (index != -1) {
            builder.put(periodId, timeline);
            return;
        }
        MediaTimeline cached = (MediaTimeline) ((com.google.android.gms.internal.ads.m6_2) this.input).get(periodId);
        if (cached != null) {
            builder.put(periodId, cached);
        }
    }

    public AdRequestBuilder(AppComponent appComponent) {
        // Only tag is set; createComponent also expects name, input and listeners to hold modules.
        this.tag = appComponent;
    }

    public AdRequestBuilder(TaskFactory taskFactory, Object tag, ListenableTask input, List list, ListenableTask output) {
        // Passes a null name, so build() takes the name from the tag.
        this(taskFactory, tag, null, input, list, output);
    }

    public AdRequestBuilder(TaskFactory taskFactory, Object tag, String name, ListenableTask input, List list, ListenableTask output) {
        this.factory = taskFactory;
        this.tag = tag;
        this.name = name;
        this.input = input;
        this.listeners = list;
        this.output = output;
    }

    public AdRequestBuilder(PeriodInfo period) {
        this.tag = period;
        // Starts with name and input set to the shared constants w6_2.u and b7_2.w, and the period
        // in tag.
        IndexedIterator<Object> emptyIterator = com.google.android.gms.internal.ads.l6_2.r;
        this.name = com.google.android.gms.internal.ads.w6_2.u;
        this.input = com.google.android.gms.internal.ads.b7_2.w;
    }

    public AdRequestBuilder(ImpressionEmitter emitter, ImpressionNotifier notifier, ImpressionTracker tracker, com.google.android.gms.internal.ads.q2_2 viewTracker, i2_2 reporter) {
        // The impression flag starts false, so refresh and click do nothing until onImpression
        // succeeds.
        this.factory = new AtomicBoolean(false);
        this.tag = emitter;
        this.name = notifier;
        this.input = tracker;
        this.listeners = viewTracker;
        this.output = reporter;
    }

    @Override
    public final ComponentBuilder withAdConfig(AdConfigData adConfig) {
        // Sets the field on this instance and returns it, unlike the task-chaining methods.
        this.output = adConfig;
        return this;
    }

    @Override
    public final ComponentBuilder withRequestInfo(com.google.android.gms.internal.ads.h4_2 requestInfo) {
        this.factory = requestInfo;
        return this;
    }
}
