/*
 * Binds two seek bars to the collage padding and border settings, each shown as a percentage of a
 * maximum size read from dimension resources. A seek bar change turns the percentage into pixels,
 * stores it in the shared settings bridge, sends it over the settings channel and refreshes both
 * text labels. The panel stays hidden until the media source reports its contents; with exactly
 * one item the border row is hidden. initViews must run before updateLabels, because it looks up
 * the label views.
 */
package app.collage.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.utils.Callback;

import java.util.List;

import seekbar.SeekBarListenerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import messaging.TaskMessages;
import app.collage.bridge.LayoutBridge;
import app.collage.bridge.CollageViewModel;

public final class CollageBorderController extends BaseCollageController {
    public TextView borderValueView;
    /**
     * Maximum border in pixels, since getDimension converts the resource value to pixels.
     */
    public final float maxBorderSize;
    /**
     * Maximum padding in pixels, the scale that seek bar percentages refer to.
     */
    public final float maxPaddingSize;
    public TextView paddingValueView;

    @Override
    public int getLayoutId() {
        return R.layout.controller_collage_border;
    }

    public CollageBorderController(Resources resources, ViewGroup rootView, CollageViewModel viewModel, Function0<Unit> onDismissed) {
        super(resources, rootView, viewModel, onDismissed);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.maxBorderSize = resources.getDimension(R.dimen.max_collage_border);
        this.maxPaddingSize = resources.getDimension(R.dimen.max_collage_padding);
    }

    @Override
    public void initViews() {
        SeekBar paddingSeekBar = this.rootView.findViewById(R.id.paddingSeekBar);
        this.paddingValueView = this.rootView.findViewById(R.id.paddingValueView);

        // Seek bar progress is a percentage of the maximum padding; 1002 sends the new padding.
        final class SetPaddingReference extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object progress) {
                int percent = ((Number) progress).intValue();
                CollageBorderController controller = (CollageBorderController) this.receiver;
                LayoutBridge settings = controller.viewModel.settings;
                // Percent to pixels, truncated toward zero: 50 percent of a maximum of 40.0 gives
                // 20. The value is stored in the shared settings before it is sent, so later reads
                // see it.
                int padding = settings.padding = (int) (percent / 100.0F * controller.maxPaddingSize);
                // The trailing arguments are passed unchanged to TaskMessages.send.
                TaskMessages.send(settings.channel, 1002, padding, null, null, 12, null);
                // Both labels are refreshed, though only one value changed.
                controller.updateLabels();
                return Unit.INSTANCE;
            }

            SetPaddingReference(CollageBorderController controller) {
                // Describes a one-argument reference bound to this controller, under the given
                // name and signature.
                super(1, controller, CollageBorderController.class, "setPadding", "setPadding(I)V", 0);
            }
        }
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBarListenerAdapter(new SeekBarCallbackAdapter(new SetPaddingReference(this))));
        // Reverse mapping for the starting position: padding 20 with a maximum of 40.0 gives 50. A
        // maximum of zero makes the quotient NaN or infinite, and the int cast then turns it into
        // 0 or Integer.MAX_VALUE.
        paddingSeekBar.setProgress((int) ((((float) this.viewModel.settings.padding) / this.maxPaddingSize) * ((float) 100)));
        SeekBar borderSeekBar = this.rootView.findViewById(R.id.borderSeekBar);
        this.borderValueView = this.rootView.findViewById(R.id.borderValueView);

        // Seek bar progress is a percentage of the maximum border; 1004 sends the new border.
        final class SetBorderReference extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object progress) {
                int percent = ((Number) progress).intValue();
                CollageBorderController controller = (CollageBorderController) this.receiver;
                LayoutBridge settings = controller.viewModel.settings;
                // Same mapping as padding: 25 percent of a maximum of 16.0 gives 4 pixels.
                int border = settings.border = (int) (percent / 100.0F * controller.maxBorderSize);
                TaskMessages.send(settings.channel, 1004, border, null, null, 12, null);
                controller.updateLabels();
                return Unit.INSTANCE;
            }

            SetBorderReference(CollageBorderController controller) {
                super(1, controller, CollageBorderController.class, "setBorder", "setBorder(I)V", 0);
            }
        }
        borderSeekBar.setOnSeekBarChangeListener(new SeekBarListenerAdapter(new SeekBarCallbackAdapter(new SetBorderReference(this))));
        borderSeekBar.setProgress((int) ((((float) this.viewModel.settings.border) / this.maxBorderSize) * ((float) 100)));
        // Runs only after both label fields are found above; otherwise its not-null checks throw.
        updateLabels();
        // Hidden here and shown again by the contents observer below.
        this.rootView.setVisibility(View.GONE);

        // Shows the controls once the media contents are known; a single item hides the border controls.
        final class MediaContentsObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object contents) {
                List mediaContents = (List) contents;
                Intrinsics.checkNotNullParameter(mediaContents, "mediaContents");
                // Only a list of exactly one item hides the border icon, seek bar and value; two
                // or more, or none, leave them as they are.
                if (mediaContents.size() == 1) {
                    BaseCollageController controller = CollageBorderController.this;
                    View borderIconView = controller.rootView.findViewById(R.id.borderIconView);
                    Intrinsics.checkNotNullExpressionValue(borderIconView, "root.findViewById<View>(R.id.borderIconView)");
                    borderIconView.setVisibility(View.GONE);
                    View borderSeekBarView = controller.rootView.findViewById(R.id.borderSeekBar);
                    Intrinsics.checkNotNullExpressionValue(borderSeekBarView, "root.findViewById<View>(R.id.borderSeekBar)");
                    borderSeekBarView.setVisibility(View.GONE);
                    View borderValueTextView = controller.rootView.findViewById(R.id.borderValueView);
                    Intrinsics.checkNotNullExpressionValue(borderValueTextView, "root.findViewById<View>(R.id.borderValueView)");
                    borderValueTextView.setVisibility(View.GONE);
                }
                // Reached for any list size, so each delivery of contents reveals the panel.
                CollageBorderController.this.rootView.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }

            MediaContentsObserver() {
                super(1);
            }
        }
        this.viewModel.mediaSource.subscribe(new Callback(this, new MediaContentsObserver()));
    }

    /**
     * Writes both current settings values into the labels with the px_value format; it throws if
     * initViews has not yet set the label fields.
     */
    public final void updateLabels() {
        TextView paddingLabel = this.paddingValueView;
        Intrinsics.checkNotNull(paddingLabel);
        paddingLabel.setText(resources.getString(R.string.px_value, this.viewModel.settings.padding));
        TextView borderLabel = this.borderValueView;
        Intrinsics.checkNotNull(borderLabel);
        borderLabel.setText(this.resources.getString(R.string.px_value, this.viewModel.settings.border));
    }
}
