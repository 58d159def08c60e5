package f.n.a.w.a;

/**
 * Told which image of an AlbumLayout was tapped.
 */
public interface AlbumClickListener {

    void onAlbumClick(int index);
}
