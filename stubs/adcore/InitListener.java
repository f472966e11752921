// Stand-in for the ad helper's SDK-initialized listener.
package adcore;

public interface InitListener {
    void onInitialized();
}
