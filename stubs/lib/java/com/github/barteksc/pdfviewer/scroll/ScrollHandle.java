// Stands in for android-pdf-viewer's ScrollHandle (com.github.barteksc.pdfviewer; the served
// viewer's renderer is native and does not load on the JVM): the type of PDFView's scroll handle.
package com.github.barteksc.pdfviewer.scroll;

/**
 * Methodless, unlike the library's.
 */
public interface ScrollHandle {
}
