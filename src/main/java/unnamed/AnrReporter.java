/*
 * Loads saved ANR report files, keeps the valid ones, sorts them and sends at most five as a JSON
 * array under "anr_reports". The whole run is guarded by CrashShield. A tracked class returns at
 * once, and any throwable goes to CrashShield.reportCrash instead of propagating. Nothing is read
 * or sent when Strings.isRestricted() is true.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public final class AnrReporter {
    public static final AnrReporter INSTANCE = new AnrReporter();
    public static final AtomicBoolean sendScheduled = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        if (CrashShield.isTracked(AnrReporter.class))
            return;

        try {
            if (!Strings.isRestricted()) {
                File anrReportDir = ReportFiles.getReportDir();
                File[] files;
                // A missing directory and a failed listing both become an empty array, so the
                // loops and the send still run, with an empty JSON array.
                if (anrReportDir == null) {
                    files = new File[0];
                } else {
                    files = anrReportDir.listFiles(ReportFileFilters.ANR_REPORTS);
                    if (files == null) {
                        files = new File[0];
                    }
                }
                ArrayList arrayList = new ArrayList(files.length);
                for (File anrFile : files) {
                    CrashReport report = CrashReport.Loader.load(anrFile);
                    arrayList.add(report);
                }
                ArrayList anrReports = new ArrayList();
                for (Object report : (Iterable) arrayList) {
                    // Only reports whose isValid() is true are kept for sorting and sending.
                    if (((CrashReport) report).isValid())
                        anrReports.add(report);
                }
                List<CrashReport> sorted = CollectionUtils.sortedWith(anrReports, ReportComparators.REPORT_ORDER);
                JSONArray jSONArray = new JSONArray();
                // Caps the upload at the first five sorted reports: with 8 valid reports, indices
                // 0 to 4 are sent; with 3, all three are.
                int lastIndex = Math.min(sorted.size(), 5);
                Iterator it = Ranges.until(0, lastIndex).iterator();
                while (it.hasNext()) {
                    jSONArray.put(sorted.get(((IntIteratorBase) it).nextInt()));
                }
                // The callback gets the whole sorted list, not only the five that were sent,
                // together with the value 2.
                ReportFiles.sendReports("anr_reports", jSONArray, new ListCallback(sorted, 2));
            }
        } catch (Throwable e) {
            CrashShield.reportCrash(e, AnrReporter.class);
        }
    }
}
