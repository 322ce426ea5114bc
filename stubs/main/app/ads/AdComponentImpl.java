// Stand-in for the Google Mobile Ads SDK's dagger ad component: keeps its modules.
package app.ads;

import com.google.android.gms.internal.ads.f0_2;
import com.google.android.gms.internal.ads.h4_2;

import bindings.BindingModule;
import modules.ServiceModule;

public class AdComponentImpl implements AdComponent {
    public final Object[] modules;

    public AdComponentImpl(AppComponent app, ServiceModule service, f0_2 f0, SignalModule signal, BindingModule binding,
            RequestModule request, EventModule event, EventSourceModule eventSource, RendererModule renderer,
            Object extra, AdConfigData adConfig, h4_2 requestInfo) {
        this.modules = new Object[] {app, service, f0, signal, binding, request, event, eventSource, renderer, extra, adConfig, requestInfo};
    }
}
