package app.ratio;

import android.view.View;

/** Click adapter that delegates events to the owning chips view callback. */
public final class AddRangeClickListener implements View.OnClickListener {
    public final RangeChipsView owner;

    public AddRangeClickListener(RangeChipsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched at click time, so one replaced after setup is still the one
        // called.
        owner.getOnAddRangeClickListener().invoke();
    }
}
