/*
 * Declares the Dagger component tree that Hilt uses for this app, as nested abstract classes and
 * modules. SingletonC is the root. Each builder module names one subcomponent and binds its
 * Builder to a Hilt builder interface, and installing that module in a parent makes the
 * subcomponent its child. The resulting chain is SingletonC to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. Each component implements entry-point interfaces so that Hilt's managers
 * can reach child builders, injectors and view-model factories by casting the parent.
 */
package com.teldalio.moviestelugu.app;

import com.teldalio.moviestelugu.MainActivity_GeneratedInjector;
import com.teldalio.moviestelugu.ui.screen.detail.DetailViewModel_HiltModules;
import com.teldalio.moviestelugu.ui.screen.favorite.FavoriteViewModel_HiltModules;
import com.teldalio.moviestelugu.ui.screen.genre.GenreViewModel_HiltModules;
import com.teldalio.moviestelugu.ui.screen.home.HomeViewModel_HiltModules;
import com.teldalio.moviestelugu.ui.screen.menu.MenuViewModel_HiltModules;
import com.teldalio.moviestelugu.ui.screen.more.MoreViewModel_HiltModules;
import com.teldalio.moviestelugu.ui.screen.search.SearchViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {
    /**
     * The private constructor keeps this class a namespace only, so nothing creates an instance of
     * it.
     */
    private App_HiltComponents() {
    }

    /**
     * Installing this module in a component makes ServiceC its child and lets Dagger inject
     * ServiceC.Builder there; SingletonC installs it.
     */
    @dagger.Module(subcomponents = ServiceC.class)
    interface ServiceCBuilderModule {
        /**
         * Exposes the Dagger-implemented ServiceC.Builder under Hilt's ServiceComponentBuilder
         * type, which is the type the service builder entry point on SingletonC returns.
         */
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * Installed in SingletonC, so ActivityRetainedC is a child of the singleton component.
     */
    @dagger.Module(subcomponents = ActivityRetainedC.class)
    interface ActivityRetainedCBuilderModule {
        /**
         * Lets the root hand out the retained builder as ActivityRetainedComponentBuilder, the
         * type the activity-retained builder entry point on SingletonC returns.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC, so each ActivityC is created under an activity-retained
     * component and can see its bindings.
     */
    @dagger.Module(subcomponents = ActivityC.class)
    interface ActivityCBuilderModule {
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather
     * than its child, so view-model bindings cannot depend on activity-level ones.
     */
    @dagger.Module(subcomponents = ViewModelC.class)
    interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed in ActivityC, so components built through ViewC see activity bindings but not
     * fragment ones.
     */
    @dagger.Module(subcomponents = ViewC.class)
    interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed in ActivityC, so FragmentC inherits activity, activity-retained and singleton
     * bindings.
     */
    @dagger.Module(subcomponents = FragmentC.class)
    interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed in FragmentC, which places ViewWithFragmentC below a fragment so its views can use
     * fragment bindings, unlike ViewC.
     */
    @dagger.Module(subcomponents = ViewWithFragmentC.class)
    interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Root of the tree and the only Component here. Its Singleton scope means singleton-scoped
     * bindings live as long as the component instance. Its App_GeneratedInjector method injects
     * App, and its entry points give Hilt the retained and service builders plus the fragment
     * context flag.
     */
    @Component(modules = {ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class, ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class})
    @Singleton
    public static abstract class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    }

    /**
     * Unscoped child of SingletonC for services. It installs no modules of its own, so it offers
     * only inherited bindings plus what its builder binds.
     */
    @Subcomponent
    public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
        /**
         * Dagger implements this builder; its methods come from ServiceComponentBuilder, and the
         * Binds method in ServiceCBuilderModule exposes that implementation.
         */
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * The ActivityRetainedScoped scope makes such bindings shared by the activity and view-model
     * children under one instance. It holds the KeyModule of each of the seven view-model holders,
     * one level above their BindsModule classes in ViewModelC, plus the lifecycle module behind
     * its retained-lifecycle entry point.
     */
    @Subcomponent(modules = {ActivityCBuilderModule.class, ViewModelCBuilderModule.class, DetailViewModel_HiltModules.KeyModule.class, FavoriteViewModel_HiltModules.KeyModule.class, GenreViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, HomeViewModel_HiltModules.KeyModule.class, MenuViewModel_HiltModules.KeyModule.class, MoreViewModel_HiltModules.KeyModule.class, SearchViewModel_HiltModules.KeyModule.class})
    @ActivityRetainedScoped
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        // Builder that ActivityRetainedCBuilderModule binds to ActivityRetainedComponentBuilder.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Child of ActivityRetainedC. Implementing MainActivity_GeneratedInjector gives it the method
     * that injects MainActivity, and its other entry points supply default view-model factories,
     * the creator entry point for HiltViewModelFactory, and the fragment and view builders.
     */
    @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
    public static abstract class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        // Reached through ActivityComponentManager.ActivityComponentBuilderEntryPoint on the
        // retained parent.
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Unscoped child of ActivityRetainedC holding each view-model holder's BindsModule and the
     * HiltViewModelFactory module; ViewModelFactoriesEntryPoint lets that factory read the
     * bindings collected here.
     */
    @Subcomponent(modules = {DetailViewModel_HiltModules.BindsModule.class, FavoriteViewModel_HiltModules.BindsModule.class, GenreViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, HomeViewModel_HiltModules.BindsModule.class, MenuViewModel_HiltModules.BindsModule.class, MoreViewModel_HiltModules.BindsModule.class, SearchViewModel_HiltModules.BindsModule.class})
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Child of ActivityC for fragments; its entry points give the default view-model factories and
     * the builder for ViewWithFragmentC.
     */
    @Subcomponent(modules = {ViewWithFragmentCBuilderModule.class})
    public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        // Bound to FragmentComponentBuilder by FragmentCBuilderModule.
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Leaf under ActivityC with no modules or extra entry points.
     */
    @Subcomponent
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {
        /**
         * Bound to ViewComponentBuilder by ViewCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Leaf under FragmentC; like ViewC it adds no modules and differs only in its parent.
     */
    @Subcomponent
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        /**
         * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }
}
