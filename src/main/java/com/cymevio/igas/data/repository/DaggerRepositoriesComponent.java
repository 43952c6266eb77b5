/*
 * Builds the object graph that hands out each data repository and the application Context.
 * Builder.build() fills in default modules, then the private constructor runs initialize(), which
 * chains providers in a fixed order: Context feeds OkHttpClient, OkHttpClient feeds Retrofit, and
 * Retrofit and Context then feed each feature's remote and local data-source providers, which feed
 * the repository providers. The Context, OkHttpClient and Retrofit providers are wrapped in
 * ScopedProvider, so one instance of each is shared by everything this component creates. The
 * data-source and repository providers are not wrapped, so every getter call builds a fresh
 * repository with fresh data sources.
 */
package com.cymevio.igas.data.repository;

import android.content.Context;

import com.cymevio.igas.ApplicationModule;
import com.cymevio.igas.ApplicationModule_ProvideContextFactory;
import com.cymevio.igas.data.source.local.CommonLocalDataSource;
import com.cymevio.igas.data.source.local.ElectricityLocalDataSource;
import com.cymevio.igas.data.source.local.MeterDataSource;
import com.cymevio.igas.data.source.local.MobileChargeLocalDataSource;
import com.cymevio.igas.data.source.local.RedPacketLocalDataSource;
import com.cymevio.igas.data.source.local.TransactionLocalDataSource;
import com.cymevio.igas.data.source.local.UserLocalDataSource;
import com.cymevio.igas.data.source.local.WaterLocalDataSource;
import com.cymevio.igas.data.source.remote.APIServiceModule;
import com.cymevio.igas.data.source.remote.APIServiceModule_ProvideOkHttpClientFactory;
import com.cymevio.igas.data.source.remote.APIServiceModule_ProvideRetrofitFactory;
import com.cymevio.igas.data.source.remote.CommonAPIService;
import com.cymevio.igas.data.source.remote.ElectricityAPIService;
import com.cymevio.igas.data.source.remote.MeterAPIService;
import com.cymevio.igas.data.source.remote.MobileChargeAPIService;
import com.cymevio.igas.data.source.remote.RedPacketAPIService;
import com.cymevio.igas.data.source.remote.TransactionAPIService;
import com.cymevio.igas.data.source.remote.UserAPIService;
import com.cymevio.igas.data.source.remote.WaterAPIService;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements RepositoriesComponent by delegating each getter to a provider field; the fields are
 * not final, but initialize() is the only place that assigns them.
 */
public final class DaggerRepositoriesComponent implements RepositoriesComponent {
  /**
   * The order in which these fields are declared has no effect; only the order in which
   * initialize() assigns them matters.
   */
  private Provider<ElectricityLocalDataSource> electricityLocalDataSourceProvider;

  private Provider<ElectricityAPIService> electricityRemoteDataSourceProvider;

  private Provider<ElectricityRepository> electricityRepositoryProvider;

  private Provider<WaterRepository> waterRepositoryProvider;

  private Provider<WaterAPIService> waterRemoteDataSourceProvider;

  private Provider<WaterLocalDataSource> waterLocalDataSourceProvider;

  private Provider<RedPacketRepository> redPacketRepositoryProvider;

  private Provider<RedPacketAPIService> provideRedPacketRemoteDataSourceProvider;

  private Provider<MobileChargeRepository> mobileChargeRepositoryProvider;

  private Provider<MobileChargeAPIService> mobileChargeRemoteDataSourceProvider;

  private Provider<MobileChargeLocalDataSource> mobileChargeLocalDataSourceProvider;

  private Provider<TransactionRepository> transactionRepositoryProvider;

  private Provider<TransactionAPIService> provideTransactionRemoteDataSourceProvider;

  private Provider<TransactionLocalDataSource> provideTransactionLocalDataSourceProvider;

  private Provider<MeterRepository> meterRepositoryProvider;

  private Provider<RedPacketLocalDataSource> provideRedPacketLocalDataSourceProvider;

  private Provider<CommonLocalDataSource> commonLocalDataSourceProvider;

  private Provider<MeterAPIService> provideMeterRemoteDataSourceProvider;

  private Provider<MeterDataSource> provideMeterDataSourceProvider;

  private Provider<UserAPIService> userRemoteDataSourceProvider;

  private Provider<UserLocalDataSource> userLocalDataSourceProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Scoped: the first get() builds the Retrofit instance and later calls return that same
   * instance, so every API service shares one Retrofit.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Scoped and built from the Context; the Retrofit provider is the only provider in this class
   * that reads it.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Scoped Context from ApplicationModule; it feeds the OkHttpClient provider, every local data
   * source, and getContext().
   */
  private Provider<Context> provideContextProvider;

  private Provider<CommonAPIService> commonRemoteDataSourceProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  /**
   * Private, so build() is the only way in, and it runs only after the default modules are filled
   * in; the assert is checked only when assertions are enabled.
   */
  private DaggerRepositoriesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before it is passed to a later factory, because the factories
   * capture the reference they are given; swapping two steps would hand a null provider to the
   * later factory.
   */
  private void initialize(final Builder builder) {

    // Comes first because the OkHttpClient factory and every local data-source factory capture
    // this provider.
    this.provideContextProvider =
        ScopedProvider.create(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            APIServiceModule_ProvideOkHttpClientFactory.create(
                builder.aPIServiceModule, provideContextProvider));

    // Must follow the OkHttpClient assignment; every remote data-source factory below then
    // captures this Retrofit provider.
    this.provideRetrofitProvider =
        ScopedProvider.create(
            APIServiceModule_ProvideRetrofitFactory.create(
                builder.aPIServiceModule, provideOkHttpClientProvider));

    // Common remote service built from the shared Retrofit; not scoped, so each get() builds a new
    // one.
    this.commonRemoteDataSourceProvider =
        CommonRepositoryModule_ProvideUserRemoteDataSourceFactory.create(
            builder.commonRepositoryModule, provideRetrofitProvider);

    this.commonLocalDataSourceProvider =
        CommonRepositoryModule_ProvideUserLocalDataSourceFactory.create(
            builder.commonRepositoryModule, provideContextProvider);

    // Passes remote first and local second; CommonRepository_Factory builds a new repository on
    // each get().
    this.commonRepositoryProvider =
        CommonRepository_Factory.create(commonRemoteDataSourceProvider, commonLocalDataSourceProvider);

    this.userRemoteDataSourceProvider =
        UserRepositoryModule_ProvideUserRemoteDataSourceFactory.create(
            builder.userRepositoryModule, provideRetrofitProvider);

    this.userLocalDataSourceProvider =
        UserRepositoryModule_ProvideUserLocalDataSourceFactory.create(
            builder.userRepositoryModule, provideContextProvider);

    this.userRepositoryProvider =
        UserRepository_Factory.create(userRemoteDataSourceProvider, userLocalDataSourceProvider);

    this.provideMeterRemoteDataSourceProvider =
        MeterRepositoryModule_ProvideMeterRemoteDataSourceFactory.create(
            builder.meterRepositoryModule, provideRetrofitProvider);

    this.provideMeterDataSourceProvider =
        MeterRepositoryModule_ProvideMeterDataSourceFactory.create(
            builder.meterRepositoryModule, provideContextProvider);

    this.meterRepositoryProvider =
        MeterRepository_Factory.create(
            provideMeterRemoteDataSourceProvider, provideMeterDataSourceProvider);

    this.provideTransactionRemoteDataSourceProvider =
        TransactionRepositoryModule_ProvideTransactionRemoteDataSourceFactory.create(
            builder.transactionRepositoryModule, provideRetrofitProvider);

    this.provideTransactionLocalDataSourceProvider =
        TransactionRepositoryModule_ProvideTransactionLocalDataSourceFactory.create(
            builder.transactionRepositoryModule, provideContextProvider);

    this.transactionRepositoryProvider =
        TransactionRepository_Factory.create(
            provideTransactionRemoteDataSourceProvider, provideTransactionLocalDataSourceProvider);

    this.mobileChargeRemoteDataSourceProvider =
        MobileChargeRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory.create(
            builder.mobileChargeRepositoryModule, provideRetrofitProvider);

    this.mobileChargeLocalDataSourceProvider =
        MobileChargeRepositoryModule_ProvideMobileChargeLocalDataSourceFactory.create(
            builder.mobileChargeRepositoryModule, provideContextProvider);

    this.mobileChargeRepositoryProvider =
        MobileChargeRepository_Factory.create(
            mobileChargeRemoteDataSourceProvider, mobileChargeLocalDataSourceProvider);

    this.provideRedPacketLocalDataSourceProvider =
        RedPacketRepositoryModule_ProvideRedPacketLocalDataSourceFactory.create(
            builder.redPacketRepositoryModule, provideContextProvider);

    this.provideRedPacketRemoteDataSourceProvider =
        RedPacketRepositoryModule_ProvideRedPacketRemoteDataSourceFactory.create(
            builder.redPacketRepositoryModule, provideRetrofitProvider);

    // Unlike the common, user, meter, transaction, mobile-charge and electricity repositories,
    // this one receives local first and remote second.
    this.redPacketRepositoryProvider =
        RedPacketRepository_Factory.create(
            provideRedPacketLocalDataSourceProvider, provideRedPacketRemoteDataSourceProvider);

    this.waterLocalDataSourceProvider =
        WaterRepositoryModule_ProvideMobileChargeLocalDataSourceFactory.create(
            builder.waterRepositoryModule, provideContextProvider);

    this.waterRemoteDataSourceProvider =
        WaterRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory.create(
            builder.waterRepositoryModule, provideRetrofitProvider);

    // Also takes local first and remote second, like the red-packet repository.
    this.waterRepositoryProvider =
        WaterRepository_Factory.create(waterLocalDataSourceProvider, waterRemoteDataSourceProvider);

    this.electricityRemoteDataSourceProvider =
        ElectricityRepositoryModule_ProvideMobileChargeRemoteDataSourceFactory.create(
            builder.electricityRepositoryModule, provideRetrofitProvider);

    this.electricityLocalDataSourceProvider =
        ElectricityRepositoryModule_ProvideMobileChargeLocalDataSourceFactory.create(
            builder.electricityRepositoryModule, provideContextProvider);

    // Remote first and local second, matching the ElectricityRepository(apiService,
    // localDataSource) constructor.
    this.electricityRepositoryProvider =
        ElectricityRepository_Factory.create(
            electricityRemoteDataSourceProvider, electricityLocalDataSourceProvider);
  }

  @Override
  public CommonRepository getCommonRepository() {
    // Unscoped, so two calls return two distinct CommonRepository instances that share one
    // Retrofit and one Context; the other repository getters below behave the same way.
    return commonRepositoryProvider.get();
  }

  @Override
  public UserRepository getUserRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public MeterRepository getMeterRepository() {
    return meterRepositoryProvider.get();
  }

  @Override
  public TransactionRepository getTransactionRepository() {
    return transactionRepositoryProvider.get();
  }

  @Override
  public MobileChargeRepository getMobileChargeRepository() {
    return mobileChargeRepositoryProvider.get();
  }

  @Override
  public RedPacketRepository getRedPacketRepository() {
    return redPacketRepositoryProvider.get();
  }

  @Override
  public WaterRepository getWaterRepository() {
    return waterRepositoryProvider.get();
  }

  @Override
  public ElectricityRepository getElectricityRepository() {
    return electricityRepositoryProvider.get();
  }

  @Override
  public Context getContext() {
    // Scoped, so every call returns the same Context instance.
    return provideContextProvider.get();
  }

  /**
   * Collects module instances for the component; applicationModule is the only module that must be
   * set, and every other module has a default.
   */
  public static final class Builder {
    private UserRepositoryModule userRepositoryModule;

    private MobileChargeRepositoryModule mobileChargeRepositoryModule;

    private ElectricityRepositoryModule electricityRepositoryModule;

    private RedPacketRepositoryModule redPacketRepositoryModule;

    private WaterRepositoryModule waterRepositoryModule;

    private TransactionRepositoryModule transactionRepositoryModule;

    private ApplicationModule applicationModule;

    private MeterRepositoryModule meterRepositoryModule;

    private CommonRepositoryModule commonRepositoryModule;

    private APIServiceModule aPIServiceModule;

    private Builder() {
    }

    /**
     * Calling build() twice on one Builder reuses the module objects stored on the first call, but
     * each component gets its own scoped providers, and so its own OkHttpClient and Retrofit.
     */
    public RepositoriesComponent build() {
      // There is no default ApplicationModule, so leaving it unset fails here with an
      // IllegalStateException that names the class.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (aPIServiceModule == null) {
        // Defaults are written back into the Builder fields, so any later build() sees them as
        // already set.
        this.aPIServiceModule = new APIServiceModule();
      }
      if (commonRepositoryModule == null) {
        this.commonRepositoryModule = new CommonRepositoryModule();
      }
      if (userRepositoryModule == null) {
        this.userRepositoryModule = new UserRepositoryModule();
      }
      if (meterRepositoryModule == null) {
        this.meterRepositoryModule = new MeterRepositoryModule();
      }
      if (transactionRepositoryModule == null) {
        this.transactionRepositoryModule = new TransactionRepositoryModule();
      }
      if (mobileChargeRepositoryModule == null) {
        this.mobileChargeRepositoryModule = new MobileChargeRepositoryModule();
      }
      if (redPacketRepositoryModule == null) {
        this.redPacketRepositoryModule = new RedPacketRepositoryModule();
      }
      if (waterRepositoryModule == null) {
        this.waterRepositoryModule = new WaterRepositoryModule();
      }
      if (electricityRepositoryModule == null) {
        this.electricityRepositoryModule = new ElectricityRepositoryModule();
      }
      return new DaggerRepositoriesComponent(this);
    }

    public Builder waterRepositoryModule(WaterRepositoryModule waterRepositoryModule) {
      // Preconditions.checkNotNull throws a NullPointerException when it gets null, so the setters
      // below reject null instead of falling back to a default.
      this.waterRepositoryModule = Preconditions.checkNotNull(waterRepositoryModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder meterRepositoryModule(MeterRepositoryModule meterRepositoryModule) {
      this.meterRepositoryModule = Preconditions.checkNotNull(meterRepositoryModule);
      return this;
    }

    public Builder commonRepositoryModule(CommonRepositoryModule commonRepositoryModule) {
      this.commonRepositoryModule = Preconditions.checkNotNull(commonRepositoryModule);
      return this;
    }

    /**
     * Supplying a custom APIServiceModule changes how the shared OkHttpClient and Retrofit are
     * made for every repository.
     */
    public Builder aPIServiceModule(APIServiceModule aPIServiceModule) {
      this.aPIServiceModule = Preconditions.checkNotNull(aPIServiceModule);
      return this;
    }

    public Builder electricityRepositoryModule(ElectricityRepositoryModule electricityRepositoryModule) {
      this.electricityRepositoryModule = Preconditions.checkNotNull(electricityRepositoryModule);
      return this;
    }

    public Builder userRepositoryModule(UserRepositoryModule userRepositoryModule) {
      this.userRepositoryModule = Preconditions.checkNotNull(userRepositoryModule);
      return this;
    }

    public Builder redPacketRepositoryModule(RedPacketRepositoryModule redPacketRepositoryModule) {
      this.redPacketRepositoryModule = Preconditions.checkNotNull(redPacketRepositoryModule);
      return this;
    }

    public Builder transactionRepositoryModule(TransactionRepositoryModule transactionRepositoryModule) {
      this.transactionRepositoryModule = Preconditions.checkNotNull(transactionRepositoryModule);
      return this;
    }

    public Builder mobileChargeRepositoryModule(MobileChargeRepositoryModule mobileChargeRepositoryModule) {
      this.mobileChargeRepositoryModule = Preconditions.checkNotNull(mobileChargeRepositoryModule);
      return this;
    }
  }
}
