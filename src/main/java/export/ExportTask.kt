package export

// The export task under the name the editor uses.
typealias ExportTask = exporting.ExportTask
