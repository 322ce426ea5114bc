package app.state

// The export's state under the name the export screen uses.
typealias LoadState = exporting.LoadState
