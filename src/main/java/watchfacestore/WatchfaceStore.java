package watchfacestore;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.schedulers.Schedulers;
import watchface.model.WatchfaceTabs;

/** The watch-face store: the catalogue on the store server, reached through its client (off the main thread). */
public final class WatchfaceStore {
    /** The store server's endpoints. */
    interface Api {
        @GET("watchface/tabs")
        Observable<WatchfaceTabs> tabs();

        @GET("watchface/banners")
        Observable<Banners> banners();

        @GET("watchface/list")
        Observable<WatchfacePage> list(@Query("categoryId") int categoryId, @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("watchface/search")
        Observable<SearchResult> search(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);
    }

    private final Api api;

    public WatchfaceStore(Retrofit source) {
        this.api = source.create(Api.class);
    }

    public Observable<WatchfaceTabs> tabs() {
        return api.tabs().subscribeOn(Schedulers.io());
    }

    public Observable<Banners> banners() {
        return api.banners().subscribeOn(Schedulers.io());
    }

    /** Page {@code page} (from 0) of the faces in a category, {@code pageSize} a page. */
    public Observable<WatchfacePage> list(int categoryId, int page, int pageSize) {
        return api.list(categoryId, page, pageSize).subscribeOn(Schedulers.io());
    }

    /** Page {@code page} (from 0) of the faces the keyword finds. */
    public Observable<SearchResult> search(String keyword, int page, int pageSize) {
        return api.search(keyword, page, pageSize).subscribeOn(Schedulers.io());
    }
}
