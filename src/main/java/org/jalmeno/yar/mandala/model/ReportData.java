package org.jalmeno.yar.mandala.model;

/**
 * Data a {@link org.jalmeno.yar.mandala.report.Reporter} writes into a report; each app supplies
 * its own implementation.
 */
public interface ReportData {
}
