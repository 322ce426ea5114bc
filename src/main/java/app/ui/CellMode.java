package app.ui;

/** Cell's mode. */
public enum CellMode {
    /**
     * Exactly one of these states holds; WATCHING neither resizes nor edits.
     */
    WATCHING,CELL_RESIZING,CELL_EDITING
}
