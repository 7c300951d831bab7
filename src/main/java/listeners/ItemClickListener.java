package listeners;

/**
 * Receives the id of the album or artist row that was tapped.
 */
public interface ItemClickListener {
    void onItemClick(long id);
}
