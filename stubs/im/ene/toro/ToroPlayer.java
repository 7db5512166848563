// Stand-in for Toro's ToroPlayer: a view holder the Container can play and release.
package im.ene.toro;

public interface ToroPlayer {
    void play();

    void release();
}
