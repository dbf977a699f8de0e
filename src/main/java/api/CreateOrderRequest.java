package api;

/**
 * A new order: payType 1 buys an album (albumId), 2 a membership (musicId); region 1 overseas,
 * platform 2 Android.
 */
public class CreateOrderRequest {

    private int region;
    private int platform;
    private int payType;
    private int albumId;
    private int musicId;

    public void setRegion(int region) {
        this.region = region;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }
}
