package sleepvip;

/**
 * The user's sleep membership as stored in SleepPrefs: vipType 1 is a member.
 */
public class SleepVip {

    private int vipType;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
