package custom;

/**
 * Tap on an item of a RecyclerView, by position.
 */
public interface InterfaceClick {

    void onClick(int position);
}
