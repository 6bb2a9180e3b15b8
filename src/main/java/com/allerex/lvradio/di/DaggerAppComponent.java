/*
 * Wires the whole object graph for App. The builder takes the App and creates one DatabaseModule
 * and one AppModule. initialize() then chains providers from App to Context to AppDatabase to
 * RadioStationDao to RadioStationRepository, which feeds the ViewModel providers, while Context
 * also feeds SharedPreferences and AssetReader for RadioStationsUpdater. inject(App) installs a
 * dispatching injector whose class-keyed map routes MainActivity, five fragments and
 * MediaPlayerService to private subcomponents that copy dependencies into each target. Providers
 * wrapped in DoubleCheck keep one instance for the component's lifetime, and the others build a
 * new object on every request.
 */
package com.allerex.lvradio.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.allerex.lvradio.App;
import com.allerex.lvradio.AppInjector;
import com.allerex.lvradio.AppState;
import com.allerex.lvradio.MainActivity;
import com.allerex.lvradio.MainActivityInjector;
import com.allerex.lvradio.analytics.AnalyticsTracker;
import com.allerex.lvradio.database.AppDatabase;
import com.allerex.lvradio.database.RadioStationDao;
import com.allerex.lvradio.nowplaying.NowPlayingViewModel;
import com.allerex.lvradio.nowplaying.NowPlayingViewModelFactory;
import com.allerex.lvradio.repository.RadioStationRepository;
import com.allerex.lvradio.service.MediaPlayerService;
import com.allerex.lvradio.service.MediaPlayerServiceInjector;
import com.allerex.lvradio.ui.favorites.FavouriteListAdapter;
import com.allerex.lvradio.ui.favorites.FavouriteListFragment;
import com.allerex.lvradio.ui.favorites.FavouriteListFragmentInjector;
import com.allerex.lvradio.ui.favorites.FavouriteListViewModelFactory;
import com.allerex.lvradio.ui.favorites.FavouritesListViewModel;
import com.allerex.lvradio.ui.playbackview.PlaybackFragment;
import com.allerex.lvradio.ui.playbackview.PlaybackFragmentInjector;
import com.allerex.lvradio.ui.playbackview.PlaybackViewModel;
import com.allerex.lvradio.ui.playbackview.PlaybackViewModelFactory;
import com.allerex.lvradio.ui.radiolist.RadioListAdapter;
import com.allerex.lvradio.ui.radiolist.RadioListFragment;
import com.allerex.lvradio.ui.radiolist.RadioListFragmentInjector;
import com.allerex.lvradio.ui.radiolist.RadioListViewModel;
import com.allerex.lvradio.ui.radiolist.RadioListViewModelFactory;
import com.allerex.lvradio.ui.recent.RecentPlayedFragment;
import com.allerex.lvradio.ui.recent.RecentPlayedFragmentInjector;
import com.allerex.lvradio.ui.recent.RecentPlayedViewModel;
import com.allerex.lvradio.ui.recent.RecentPlayedViewModelFactory;
import com.allerex.lvradio.ui.sleeptimer.SleepTimer;
import com.allerex.lvradio.ui.sleeptimer.SleepTimerFragment;
import com.allerex.lvradio.ui.sleeptimer.SleepTimerFragmentInjector;
import com.allerex.lvradio.ui.sleeptimer.SleepTimerFactory;
import com.allerex.lvradio.ui.sleeptimer.SleepTimerViewModel;
import com.allerex.lvradio.ui.sleeptimer.SleepTimerViewModelFactory;
import com.allerex.lvradio.update.RadioStationsUpdater;
import com.allerex.lvradio.update.RadioStationsUpdaterFactory;
import com.allerex.lvradio.util.AssetReader;
import com.allerex.lvradio.util.AssetReaderFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.android.DaggerApplication_MembersInjector;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each of the seven builder providers below returns a new subcomponent builder on every get().
   * They are the values of the map built in createActivityInjectorMap.
   */
  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentProvider;

  private Provider<RadioListSubcomponent.Builder> radioListSubcomponentProvider;

  private Provider<FavouriteListSubcomponent.Builder> favouriteListSubcomponentProvider;

  private Provider<PlaybackSubcomponent.Builder> playbackSubcomponentProvider;

  private Provider<RecentPlayedSubcomponent.Builder> recentPlayedSubcomponentProvider;

  private Provider<SleepTimerSubcomponent.Builder> sleepTimerSubcomponentProvider;

  private Provider<MediaPlayerServiceComponent.Builder> mediaPlayerSubcomponentProvider;

  /**
   * Exposes the App passed to the builder; every other provider chain starts from it through
   * contextProvider.
   */
  private Provider<App> appProvider;

  private Provider<Context> contextProvider;

  /**
   * Cached by DoubleCheck together with the DAO and repository providers below. As a result, every
   * ViewModel provider that takes the repository, and the media service, reach one shared
   * database, DAO and repository.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<RadioStationDao> radioStationsDaoProvider;

  private Provider<RadioStationRepository> radioStationRepositoryProvider;

  private Provider<RadioListViewModel> radioListViewModelProvider;

  /**
   * Kept as a field because createAnalyticsTracker and the media service injection call module
   * methods directly, after initialize has finished.
   */
  private final AppModule appModule;

  /**
   * Not wrapped in DoubleCheck, so each get() yields a new AppState.
   */
  private Provider<AppState> appStateProvider;

  private Provider<PlaybackViewModel> playbackViewModelProvider;

  private Provider<NowPlayingViewModel> nowPlayingViewModelProvider;

  private Provider<FavouritesListViewModel> favouritesViewModelProvider;

  private Provider<RecentPlayedViewModel> recentViewModelProvider;

  /**
   * Cached by DoubleCheck, so any get() after the first returns the same SleepTimer, whether it
   * comes through SleepTimerViewModelFactory or the media service injection.
   */
  private Provider<SleepTimer> sleepTimerProvider;

  private Provider<SleepTimerViewModel> sleepTimerViewModelProvider;

  private Provider<AssetReader> assetReaderProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Cached, so every MainActivity injected over the component's life receives the same updater.
   */
  private Provider<RadioStationsUpdater> radioStationsUpdaterProvider;

  /**
   * Stores appModule and then builds only provider wrappers and factories. No database, repository
   * or ViewModel exists until some get() asks for it.
   */
  private DaggerAppComponent(
      DatabaseModule databaseModuleParam, AppModule appModuleParam, App applicationParam) {
    appModule = appModuleParam;
    initialize(databaseModuleParam, appModuleParam, applicationParam);
  }

  /**
   * Entry point: call app(...) and then build(); build throws if no App was supplied.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Unscoped, so each injection site gets its own AnalyticsTracker, built from the cached
   * application Context.
   */
  private AnalyticsTracker createAnalyticsTracker() {
    return AnalyticsTrackerFactory.provideAnalyticsTracker(appModule, contextProvider.get());
  }

  /**
   * Builds a new MapViewModelFactory per injection, but its map values are the shared providers
   * from initialize, so the lifetime of each underlying object follows those providers.
   */
  private MapViewModelFactory createViewModelFactory() {
    return new MapViewModelFactory(createViewModelFactoryMap());
  }

  /**
   * Passes an empty map as the second argument, so every mapping comes from the class-keyed map; a
   * class that is not listed there finds no factory.
   */
  private DispatchingAndroidInjector<Object> createDispatchingInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        createActivityInjectorMap(), Collections.emptyMap());
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createActivityInjectorMap() {
    // Sized for its seven entries. The raw Provider casts let the subcomponent-builder providers
    // sit in a map typed for AndroidInjector.Factory providers, which each Builder interface
    // extends.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>
    newMapBuilder(7)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentProvider)
        .put(RadioListFragment.class, (Provider) radioListSubcomponentProvider)
        .put(FavouriteListFragment.class, (Provider) favouriteListSubcomponentProvider)
        .put(PlaybackFragment.class, (Provider) playbackSubcomponentProvider)
        .put(RecentPlayedFragment.class, (Provider) recentPlayedSubcomponentProvider)
        .put(SleepTimerFragment.class, (Provider) sleepTimerSubcomponentProvider)
        .put(MediaPlayerService.class, (Provider) mediaPlayerSubcomponentProvider)
        .build();
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelFactoryMap() {
    // Six ViewModel classes map to their providers; a ViewModel class not listed here has no entry
    // for MapViewModelFactory to look up.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>
    newMapBuilder(6)
        .put(RadioListViewModel.class, (Provider) radioListViewModelProvider)
        .put(PlaybackViewModel.class, (Provider) playbackViewModelProvider)
        .put(NowPlayingViewModel.class, (Provider) nowPlayingViewModelProvider)
        .put(FavouritesListViewModel.class, (Provider) favouritesViewModelProvider)
        .put(RecentPlayedViewModel.class, (Provider) recentViewModelProvider)
        .put(SleepTimerViewModel.class, (Provider) sleepTimerViewModelProvider)
        .build();
  }

  private void initialize(
      final DatabaseModule databaseModuleParam,
      final AppModule appModuleParam,
      final App applicationParam) {
    // The anonymous providers put off creating a builder until a target asks to be injected. Each
    // builder is an inner class, so it reads this component's providers and fields.
    this.mainActivitySubcomponentProvider =
        new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.radioListSubcomponentProvider =
        new Provider<RadioListSubcomponent.Builder>() {
          @Override
          public RadioListSubcomponent.Builder get() {
            return new RadioListSubcomponentBuilder();
          }
        };
    this.favouriteListSubcomponentProvider =
        new Provider<FavouriteListSubcomponent.Builder>() {
          @Override
          public FavouriteListSubcomponent.Builder get() {
            return new FavouriteListSubcomponentBuilder();
          }
        };
    this.playbackSubcomponentProvider =
        new Provider<PlaybackSubcomponent.Builder>() {
          @Override
          public PlaybackSubcomponent.Builder get() {
            return new PlaybackSubcomponentBuilder();
          }
        };
    this.recentPlayedSubcomponentProvider =
        new Provider<RecentPlayedSubcomponent.Builder>() {
          @Override
          public RecentPlayedSubcomponent.Builder get() {
            return new RecentPlayedSubcomponentBuilder();
          }
        };
    this.sleepTimerSubcomponentProvider =
        new Provider<SleepTimerSubcomponent.Builder>() {
          @Override
          public SleepTimerSubcomponent.Builder get() {
            return new SleepTimerSubcomponentBuilder();
          }
        };
    this.mediaPlayerSubcomponentProvider =
        new Provider<MediaPlayerServiceComponent.Builder>() {
          @Override
          public MediaPlayerServiceComponent.Builder get() {
            return new MediaPlayerSubcomponentBuilder();
          }
        };
    // Order matters from here on. Each create(...) captures the provider objects it is handed, so
    // a provider must be assigned before any factory that depends on it is created, or that
    // factory would capture null. For example, contextProvider is set before appDatabaseProvider,
    // which captures it.
    this.appProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck keeps the first Context, so later requests skip the App lookup.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam, appProvider));
    this.appDatabaseProvider =
        DoubleCheck.provider(AppDatabaseFactory.create(databaseModuleParam, contextProvider));
    this.radioStationsDaoProvider =
        DoubleCheck.provider(
            RadioStationsDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.radioStationRepositoryProvider =
        DoubleCheck.provider(
            RadioStationRepositoryFactory.create(databaseModuleParam, radioStationsDaoProvider));
    // Not cached by the component; this provider and the four repository-backed ViewModel
    // providers below all take the shared repository provider.
    this.radioListViewModelProvider =
        RadioListViewModelFactory.create(radioStationRepositoryProvider);
    this.appStateProvider = AppStateFactory.create(appModuleParam);
    this.playbackViewModelProvider =
        PlaybackViewModelFactory.create(appStateProvider, radioStationRepositoryProvider);
    this.nowPlayingViewModelProvider =
        NowPlayingViewModelFactory.create(radioStationRepositoryProvider);
    this.favouritesViewModelProvider =
        FavouriteListViewModelFactory.create(radioStationRepositoryProvider);
    this.recentViewModelProvider =
        RecentPlayedViewModelFactory.create(radioStationRepositoryProvider);
    // SleepTimerFactory.create takes no dependencies, and DoubleCheck turns its result into one
    // shared SleepTimer.
    this.sleepTimerProvider = DoubleCheck.provider(SleepTimerFactory.create());
    this.sleepTimerViewModelProvider = SleepTimerViewModelFactory.create(sleepTimerProvider);
    // AssetReader and SharedPreferences are not cached here; in this component their only consumer
    // is the cached updater below.
    this.assetReaderProvider = AssetReaderFactory.create(contextProvider);
    this.sharedPreferencesProvider =
        SharedPreferencesFactory.create(appModuleParam, contextProvider);
    this.radioStationsUpdaterProvider =
        DoubleCheck.provider(
            RadioStationsUpdaterFactory.create(
                assetReaderProvider, radioStationsDaoProvider, sharedPreferencesProvider));
  }

  /**
   * Each createDispatchingInjector call builds a separate DispatchingAndroidInjector over the same
   * providers. The DaggerApplication field and the AppInjector target therefore receive distinct
   * injectors with identical mappings.
   */
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
    AppInjector.inject(instance, createDispatchingInjector());
    return instance;
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Rejects a null activity before building. The subcomponent keeps nothing from it, and inject
   * receives the activity again.
   */
  private final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Builder {
    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Holds no state of its own. Every injection creates a new ViewModel factory and
   * AnalyticsTracker, while the updater is the component's cached instance.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {}

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityInjector.injectViewModelFactory(instance, createViewModelFactory());
      MainActivityInjector.injectAnalyticsTracker(instance, createAnalyticsTracker());
      MainActivityInjector.injectRadioStationsUpdater(instance, radioStationsUpdaterProvider.get());
      return instance;
    }
  }

  private final class RadioListSubcomponentBuilder implements RadioListSubcomponent.Builder {
    @Override
    public RadioListSubcomponent create(RadioListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RadioListSubcomponentImpl(fragment);
    }
  }

  private final class RadioListSubcomponentImpl implements RadioListSubcomponent {
    private RadioListSubcomponentImpl(RadioListFragment fragment) {}

    @Override
    public void inject(RadioListFragment fragment) {
      injectRadioListFragment(fragment);
    }

    private RadioListFragment injectRadioListFragment(RadioListFragment instance) {
      RadioListFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
      // A new adapter per fragment injection, so two RadioListFragment instances never share an
      // adapter.
      RadioListFragmentInjector.injectRadioListAdapter(instance, new RadioListAdapter());
      RadioListFragmentInjector.injectAnalytics(instance, createAnalyticsTracker());
      return instance;
    }
  }

  private final class FavouriteListSubcomponentBuilder
      implements FavouriteListSubcomponent.Builder {
    @Override
    public FavouriteListSubcomponent create(FavouriteListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FavouriteListSubcomponentImpl(fragment);
    }
  }

  /**
   * Like the radio list, it gets a fresh FavouriteListAdapter per injection alongside a new
   * ViewModel factory and tracker.
   */
  private final class FavouriteListSubcomponentImpl implements FavouriteListSubcomponent {
    private FavouriteListSubcomponentImpl(FavouriteListFragment fragment) {}

    @Override
    public void inject(FavouriteListFragment fragment) {
      injectFavouriteListFragment(fragment);
    }

    private FavouriteListFragment injectFavouriteListFragment(FavouriteListFragment instance) {
      FavouriteListFragmentInjector.injectViewModelFactory(
          instance, createViewModelFactory());
      FavouriteListFragmentInjector.injectListAdapter(instance, new FavouriteListAdapter());
      FavouriteListFragmentInjector.injectAnalytics(instance, createAnalyticsTracker());
      return instance;
    }
  }

  private final class PlaybackSubcomponentBuilder implements PlaybackSubcomponent.Builder {
    @Override
    public PlaybackSubcomponent create(PlaybackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlaybackSubcomponentImpl(fragment);
    }
  }

  private final class PlaybackSubcomponentImpl implements PlaybackSubcomponent {
    private PlaybackSubcomponentImpl(PlaybackFragment fragment) {}

    @Override
    public void inject(PlaybackFragment fragment) {
      injectPlaybackFragment(fragment);
    }

    private PlaybackFragment injectPlaybackFragment(PlaybackFragment instance) {
      PlaybackFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
      PlaybackFragmentInjector.injectAnalytics(instance, createAnalyticsTracker());
      return instance;
    }
  }

  private final class RecentPlayedSubcomponentBuilder
      implements RecentPlayedSubcomponent.Builder {
    @Override
    public RecentPlayedSubcomponent create(RecentPlayedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecentPlayedSubcomponentImpl(fragment);
    }
  }

  private final class RecentPlayedSubcomponentImpl implements RecentPlayedSubcomponent {
    private RecentPlayedSubcomponentImpl(RecentPlayedFragment fragment) {}

    @Override
    public void inject(RecentPlayedFragment fragment) {
      injectRecentPlayedFragment(fragment);
    }

    private RecentPlayedFragment injectRecentPlayedFragment(RecentPlayedFragment instance) {
      RecentPlayedFragmentInjector.injectViewModelFactory(
          instance, createViewModelFactory());
      // RecentPlayedFragment uses the RadioListAdapter type, again as a fresh instance per
      // injection.
      RecentPlayedFragmentInjector.injectRadioListAdapter(instance, new RadioListAdapter());
      RecentPlayedFragmentInjector.injectAnalytics(instance, createAnalyticsTracker());
      return instance;
    }
  }

  private final class SleepTimerSubcomponentBuilder implements SleepTimerSubcomponent.Builder {
    @Override
    public SleepTimerSubcomponent create(SleepTimerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SleepTimerSubcomponentImpl(fragment);
    }
  }

  private final class SleepTimerSubcomponentImpl implements SleepTimerSubcomponent {
    private SleepTimerSubcomponentImpl(SleepTimerFragment fragment) {}

    @Override
    public void inject(SleepTimerFragment fragment) {
      injectSleepTimerFragment(fragment);
    }

    private SleepTimerFragment injectSleepTimerFragment(SleepTimerFragment instance) {
      SleepTimerFragmentInjector.injectViewModelFactory(instance, createViewModelFactory());
      SleepTimerFragmentInjector.injectAnalytics(instance, createAnalyticsTracker());
      return instance;
    }
  }

  private final class MediaPlayerSubcomponentBuilder
      implements MediaPlayerServiceComponent.Builder {
    @Override
    public MediaPlayerServiceComponent create(MediaPlayerService instance) {
      Preconditions.checkNotNull(instance);
      return new MediaPlayerSubcomponentImpl(instance);
    }
  }

  private final class MediaPlayerSubcomponentImpl implements MediaPlayerServiceComponent {
    private MediaPlayerSubcomponentImpl(MediaPlayerService instance) {}

    @Override
    public void inject(MediaPlayerService instance) {
      injectMediaPlayerService(instance);
    }

    private MediaPlayerService injectMediaPlayerService(MediaPlayerService instance) {
      // The repository and SleepTimer come from cached providers, so the service shares them with
      // the other consumers of those providers. AppState is built directly through
      // AppStateFactory, so each service injection gets a new AppState rather than one from
      // appStateProvider.
      MediaPlayerServiceInjector.injectRepository(
          instance, radioStationRepositoryProvider.get());
      MediaPlayerServiceInjector.injectStationsSelector(
          instance, AppStateFactory.provideAppState(appModule));
      MediaPlayerServiceInjector.injectSleepTimer(
          instance, sleepTimerProvider.get());
      return instance;
    }
  }

  /**
   * Collects the App and builds the component. Each build creates a fresh DatabaseModule and
   * AppModule, and the new component holds its own DoubleCheck caches, so two built components
   * share no cached objects.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private App app;

    @Override
    public AppComponent.Builder app(App app) {
      setApp(app);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if app(...) was never called, since every provider chain starts at the App.
      Preconditions.checkBuilderRequirement(
          app, App.class);
      return new DaggerAppComponent(
          new DatabaseModule(), new AppModule(), app);
    }

    public AppComponentBuilder setApp(App app) {
      // Null is rejected here, so build() sees either a non-null App or no App at all.
      this.app = Preconditions.<App>checkNotNull(app);
      return this;
    }
  }
}
