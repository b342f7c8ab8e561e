/*
 * Builds the app's provider graph from a Context, a list and a ConfigurationSet, wrapping each
 * factory with CachingProvider.wrap. The instance factories must be created before the factories
 * that read from them, so the order of the assignments matters.
 */
package app.messaging;

import android.content.Context;

import java.util.List;

import app.util2.ClickableDialogBinding;
import factories.CachingProvider;
import instances.InstanceFactory;
import provision.Provider;
import search.SearchSourceBinding;

public final class AppComponent {
    public final InstanceFactory contextProvider;
    public final Provider mediaResolverProvider;
    public final InstanceFactory listProvider;
    public final InstanceFactory configProvider;
    public final Provider serviceProvider;
    public final Provider resourcesProvider;
    public final Provider sharedExecutor;
    public final ConfigurationSet configuration;
    public final Context context;

    public AppComponent(Context context, List list, ConfigurationSet configurationSet) {
        this.configuration = configurationSet;
        this.context = context;
        this.contextProvider = InstanceFactory.create(context);
        // ContextProvider2 kind 1 builds a Picasso from the context.
        this.mediaResolverProvider = CachingProvider.wrap(new ContextProvider2(this.contextProvider, 1));
        // ActivityProvider kind 1 yields the context's Resources.
        this.resourcesProvider = CachingProvider.wrap(new ActivityProvider(this.contextProvider, 1));
        this.listProvider = InstanceFactory.create(list);
        this.configProvider = InstanceFactory.create(configurationSet);
        InstanceFactory contextFactory = this.contextProvider;
        // ActivityProvider kind 2 yields a ContextStore for the same context.
        Provider contextBinding = CachingProvider.wrap(new ClickableDialogBinding(13, contextFactory, new ActivityProvider(contextFactory, 2)));
        // ServiceProvider kind 1 yields a new PendingQueue.
        Provider serviceProvider = CachingProvider.wrap(new ServiceProvider(contextBinding, 1));
        // Kind 2 casts the binding's result to InstallFragment and wraps it in a CategoryAdapter;
        // resourcesProvider must already be set here.
        this.serviceProvider = CachingProvider.wrap(new ServiceProvider(CachingProvider.wrap(new SearchSourceBinding(this.resourcesProvider, this.listProvider, this.configProvider, serviceProvider)), 2));
        // Wraps the static BaseAction.eventDispatcher, so every component shares that one
        // instance.
        this.sharedExecutor = CachingProvider.wrap(BaseAction.eventDispatcher);
    }
}
