package merge.tv.danmaku.ijk.media.player.misc;

/**
 * Stand-in for the ijkplayer track description that the UCloud player ships (relocated under
 * "merge."): one track of the playing stream. The stand-in player has no tracks, and the app reads
 * nothing from one.
 */
public interface ITrackInfo {
}
