/*
 * Writes the weight report as a UTF-8 web page. It holds a history table with one row per body
 * weight record and a statistics table with a single row worked out from the average weight.
 * Titles, headers and row texts come from the Reporter base class, and writeRow escapes every
 * cell.
 */
package org.jalmeno.yar.weightdiary.report;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.inject.Inject;

import org.jalmeno.yar.mandala.model.ReportData;
import org.jalmeno.yar.weightdiary.model.BodyWeight;
import org.jalmeno.yar.weightdiary.model.WeightReportData;

/**
 * Writes the report as a web page: a history table and a statistics table.
 */
public class HtmlReporter extends Reporter {

    @Inject
    public HtmlReporter(Context context) {
        super(context);
    }

    @Override
    public void createReport(ReportData data, File reportFile) throws IOException {
        // The report data must be a WeightReportData; any other type makes the cast throw.
        WeightReportData weightReportData = (WeightReportData) data;
        OutputStream outputStream = openReportStream(reportFile);
        // Closing the writer at the end of the block flushes the text and also closes the report
        // stream.
        try (Writer writer = new OutputStreamWriter(outputStream, "UTF-8")) {
            writer.write("<html><head><meta charset=\"utf-8\"></head><body>\n");
            writer.write("<h2>" + getHistoryTableTitle() + "</h2>\n<table border=\"1\">\n");
            writeRow(writer, "th", getHistoryTableHeaders());
            for (BodyWeight record : weightReportData.getBodyWeights()) {
                writeRow(writer, "td", determineHistoryRowByRecord(record));
            }
            writer.write("</table>\n<h2>" + getStatisticsTableTitle() + "</h2>\n<table border=\"1\">\n");
            writeRow(writer, "th", getStatisticsTableHeaders());
            // The statistics table has exactly one data row.
            writeRow(writer, "td", determineStatisticsByAverageWeight(weightReportData.getAverageWeight()));
            writer.write("</table>\n</body></html>\n");
        }
    }

    private void writeRow(Writer writer, String cellTag, String[] cells) throws IOException {
        writer.write("<tr>");
        for (String cell : cells) {
            // Each cell is HTML-escaped, so text such as a<b becomes a&lt;b and cannot break the
            // table markup.
            writer.write("<" + cellTag + ">" + TextUtils.htmlEncode(cell) + "</" + cellTag + ">");
        }
        writer.write("</tr>\n");
    }
}
