/*
 * Stand-in for the native archive engine libralnevex_rar, which can't be had here. The stand-in
 * library (stubs/native/ralnevex_rar.c, built by the Maven build) forwards each RarJni native to the
 * static method here named after it, passing RarJni's own LibCmdData, ListItem and FmtArcInfo as
 * Object: their fields and callbacks are reached by name, as are Messages and PasswordType.
 * The work is done by zip4j (ZIP: list, extract, test, add, delete, rename, comment, repair; split ZIPs
 * are read, asking for a missing part through askNextVolume; names without the UTF-8 flag go through
 * charToWide), junrar (RAR: list, extract, test) and commons-compress with xz (7z, tar, gz, bz2, xz:
 * list, extract, test).
 * No served package writes RAR, volumes or recovery records or repairs other formats: those
 * commands answer with an error message.
 */
package com.ralnevex.rar.engine;

import com.github.junrar.Archive;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.io.inputstream.ZipStandardSplitFileInputStream;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZMethodConfiguration;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Deflater;

public final class RarEngine {
  static final int RAR = 0, ZIP = 1, SEVENZ = 2, TAR = 3, SINGLE = 4;
  static final int EOF = 1, BROKEN = 2, UNEXPEOF = 3, CANCEL = 5;
  static final Map<Long, Arc> OPEN = new ConcurrentHashMap<>();
  static final AtomicLong HANDLES = new AtomicLong(100); // handles 0..10 are error codes

  static final class Item { String name; boolean dir, enc; long size, packed, mtime; }

  static final class Arc {
    File file; int fmt; String comp, type; boolean rar4, solid, encHeaders, comment; int pos, end = EOF;
    final List<Item> items = new ArrayList<>();
  }

  static final class Cancel extends RuntimeException {}

  /** One command: the LibCmdData, its archive and the progress of the run. */
  static final class Run {
    final Object d; final String arcName; final File file; long done, total, shown;
    Run(Object d) { this.d = d; arcName = (String) get(d, "arcName"); file = arcName == null ? null : new File(arcName); }
    boolean aborted() { return (Boolean) call(d, "isAborted"); }
    void progress(int step) {
      if (done == shown || done - shown < (1 << 20) && done < total) return;
      shown = done; call(d, "totalProgress", step, done, total);
    }
    char[] password() { char[] p = (char[]) get(d, "password"); return p == null || p.length == 0 ? null : p; }
    /** Asks through getPassword; the answer ends at the first '\0'. Null: cancelled. */
    char[] askPassword(int type, String name) {
      char[] buf = new char[128];
      if (!(Boolean) call(d, "getPassword", type, name, buf)) return null;
      int n = 0; while (n < buf.length && buf[n] != 0) n++;
      char[] p = Arrays.copyOf(buf, n); set(d, "password", p); return p;
    }
    /** Reports a message of the named Messages type; without that type, its text as a system error. */
    void err(String type, String text, String... args) {
      int t = msgType(type);
      if (t >= 0) call(d, "addMessage", t, args, new int[0]);
      else { call(d, "addMessage", msgType("UIERROR_SYSERRMSG"), new String[] {text}, new int[0]);
        call(d, "addMessage", msgType("UIERROR_INCERRCOUNT"), new String[0], new int[0]); }
    }
    void unsupported(String text) { err("UIERROR_GENERALERRMSG", text, text); }
    int msgType(String name) {
      try { return Enum.valueOf(Class.forName("com.ralnevex.rar.Messages", true, d.getClass().getClassLoader()).asSubclass(Enum.class), name).ordinal(); }
      catch (ReflectiveOperationException | IllegalArgumentException e) { return -1; }
    }
  }

  // ---- natives ----

  public static long arcOpen(Object d) {
    Run r = new Run(d);
    if (!r.file.isFile() || !r.file.canRead()) return 1;
    Arc a = probe(r.file);
    if (a == null) return 2;
    set(d, "arcFormat", a.fmt); set(d, "rar4", a.rar4);
    try { list(r, a, r.password()); }
    catch (Cancel e) { a.end = CANCEL; }
    catch (Exception e) {
      if (a.items.isEmpty() && !isPassword(e)) return 2;
      a.end = isPassword(e) ? EOF : e instanceof EOFException ? UNEXPEOF : BROKEN;
    }
    long h = HANDLES.incrementAndGet(); OPEN.put(h, a); return h;
  }

  public static int arcGetItem(Object d, long handle, Object item) {
    Arc a = OPEN.get(handle);
    if (a == null) return EOF;
    if (a.pos >= a.items.size()) return a.end;
    if ((Boolean) call(d, "isAborted")) return CANCEL;
    Item it = a.items.get(a.pos++);
    set(item, "name", it.name); set(item, "dir", it.dir); set(item, "size", it.size);
    set(item, "packedSize", it.packed); set(item, "encrypted", it.enc); set(item, "mtime", it.mtime);
    return 0;
  }

  public static void arcClose(Object d, long handle, Object info) {
    Arc a = OPEN.remove(handle);
    if (a == null || info == null) return;
    set(info, "arcFormat", a.fmt); set(info, "arcType", a.type); set(info, "solid", a.solid);
    set(info, "hostOS", ""); set(info, "algoName", ""); set(info, "comment", a.comment);
    set(info, "encHeaders", a.encHeaders); set(info, "unpVer", a.fmt == RAR ? (a.rar4 ? 2 * 256 + 9 : 5 * 256) : 0);
  }

  public static void extract(Object d) {
    Run r = new Run(d);
    boolean test = "T".equals(get(d, "command"));
    Arc a = openForWork(r);
    if (a == null) return;
    String[] sel = (String[]) get(d, "fileNames");
    String base = norm((String) get(d, "arcPath"));
    boolean noPath = (Boolean) get(d, "noPath"), keepBroken = (Boolean) get(d, "keepBroken");
    File dest = new File(String.valueOf(get(d, "destPath")));
    char[] psw = r.password();
    for (Item it : a.items)
      if (match(sel, it.name)) {
        r.total += it.size;
        if (it.enc && psw == null && (psw = r.askPassword(1, it.name)) == null) return;
      }
    final char[] p = psw;
    int[] mode = {(Integer) get(d, "overwriteMode")};
    try {
      walk(r, a, p, (it, data) -> {
        if (!match(sel, it.name)) { if (a.solid && a.fmt == RAR) data.copyTo(OutputStream.nullOutputStream()); return; }
        if (r.aborted()) throw new Cancel();
        if (it.dir && it.name.equals(base)) return;
        if (!(Boolean) call(d, "startFileExtract", it.name, false, test, false)) throw new Cancel();
        String rel = base.isEmpty() || !it.name.startsWith(base + "/") ? it.name : it.name.substring(base.length() + 1);
        File out = test ? null : noPath ? new File(dest, new File(rel).getName()) : new File(dest, rel);
        if (it.dir) { if (!test && !noPath && !out.isDirectory() && !out.mkdirs()) r.err("UIERROR_DIRCREATE", "Cannot create " + out, out.getPath()); return; }
        if (!test && (out = target(r, out, it, mode)) == null) return;
        if (!test && !out.getParentFile().isDirectory() && !out.getParentFile().mkdirs()) { r.err("UIERROR_DIRCREATE", "Cannot create " + out.getParent(), out.getParent()); return; }
        try (OutputStream o = new Sink(test ? OutputStream.nullOutputStream() : new FileOutputStream(out), r, 'E')) {
          data.copyTo(o);
        } catch (Exception e) {
          if (r.aborted() || has(e, Cancel.class)) { if (out != null) out.delete(); throw new Cancel(); }
          if (out != null && !keepBroken) out.delete();
          fail(r, it, e, out);
          if (isPassword(e) || it.enc) throw new Cancel(); // a wrong password fails every entry
          return;
        }
        if (out != null) { if (it.mtime > 0) out.setLastModified(it.mtime); call(d, "fileNotify", out.getPath(), true); }
      });
    } catch (Cancel e) { return; } // stopped: nothing more to say
    catch (Exception e) { if (has(e, Cancel.class)) return; fail(r, null, e, null); }
    r.done = r.total; r.progress('E');
  }

  public static void add(Object d) {
    Run r = new Run(d);
    boolean exists = r.file.exists();
    Arc a = exists ? probe(r.file) : null;
    if (exists ? a == null || a.fmt != ZIP : (Integer) get(d, "arcFormat") != ZIP) {
      r.unsupported(exists ? "Adding files is done for ZIP archives only" : "RAR archives cannot be created here (no library writes RAR): choose ZIP");
      return;
    }
    if ((Long) get(d, "volSize") > 0) { r.unsupported("Archives split into volumes cannot be created here"); return; }
    call(d, "startArchiveTitle", (int) 'A', r.arcName);
    ZipParameters zp = new ZipParameters();
    int level = (Integer) get(d, "compMethod");
    if (level <= 0) zp.setCompressionMethod(CompressionMethod.STORE);
    else zp.setCompressionLevel(new CompressionLevel[] {CompressionLevel.FASTEST, CompressionLevel.FAST,
        CompressionLevel.NORMAL, CompressionLevel.MAXIMUM, CompressionLevel.ULTRA}[Math.min(level, 5) - 1]);
    char[] psw = r.password();
    if (psw != null) { zp.setEncryptFiles(true); zp.setEncryptionMethod(EncryptionMethod.AES); zp.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256); }
    String root = norm((String) get(d, "arcPath"));
    List<File> sources = new ArrayList<>();
    for (String s : (String[]) get(d, "fileNames")) {
      File f = new File(s);
      if (!f.exists()) { r.err("UIERROR_FILEOPEN", "Cannot open " + s, s); continue; }
      sources.add(f); r.total += size(f);
    }
    try (ZipFile z = new ZipFile(r.file, psw)) {
      for (File f : sources) addTree(r, z, zp, f, (root.isEmpty() ? "" : root + "/") + f.getName());
      if ((Boolean) get(d, "testArchived")) {
        Object names = get(d, "fileNames");
        set(d, "command", "T"); set(d, "fileNames", new String[] {"*"}); extract(d);
        set(d, "command", "A"); set(d, "fileNames", names);
      }
    } catch (Cancel e) { return; }
    catch (Exception e) { if (!has(e, Cancel.class)) fail(r, null, e, null); return; }
    if (!exists) r.err("UIEVENT_NEWARCHIVE", null, r.arcName);
    call(d, "fileNotify", r.arcName, true);
    if ((Boolean) get(d, "deleteFiles") && !(Boolean) call(d, "isAborted"))
      for (File f : sources) deleteTree(f);
  }

  public static void delete(Object d) {
    Run r = new Run(d);
    Arc a = openForWork(r);
    if (a == null) return;
    if (a.fmt != ZIP) { r.unsupported("Deleting inside an archive is done for ZIP archives only"); return; }
    String[] sel = (String[]) get(d, "fileNames");
    Set<String> names = new HashSet<>();
    for (Item it : a.items) if (match(sel, it.name)) names.add(it.name);
    try (ZipFile z = new ZipFile(r.file)) {
      z.setCharset(StandardCharsets.ISO_8859_1);
      List<String> remove = new ArrayList<>();
      for (FileHeader h : z.getFileHeaders())
        if (names.contains(norm(name(r, h)))) {
          if (r.aborted()) return;
          call(d, "startFileDelete", name(r, h), false, false);
          remove.add(h.getFileName());
        }
      r.total = remove.size();
      z.removeFiles(remove);
      r.done = r.total; r.progress('P');
    } catch (Exception e) { fail(r, null, e, null); }
  }

  public static void rename(Object d) {
    Run r = new Run(d);
    Arc a = openForWork(r);
    if (a == null) return;
    if (a.fmt != ZIP) { r.unsupported("Renaming inside an archive is done for ZIP archives only"); return; }
    String[] n = (String[]) get(d, "fileNames");
    String from = norm(n[0]), to = norm(n[1]);
    try (ZipFile z = new ZipFile(r.file)) {
      z.setCharset(StandardCharsets.ISO_8859_1);
      Map<String, String> map = new HashMap<>();
      for (FileHeader h : z.getFileHeaders()) {
        String name = norm(name(r, h));
        if (name.equals(from) || name.startsWith(from + "/"))
          map.put(h.getFileName(), bytes(r, h, to + name(r, h).substring(from.length())));
      }
      if (map.isEmpty()) { r.unsupported("No " + from + " in " + r.arcName); return; }
      z.renameFiles(map);
    } catch (Exception e) { fail(r, null, e, null); }
  }

  /** Rebuilds a ZIP from the entries that can still be read, as destPath/rebuilt.NAME. */
  public static void repair(Object d) {
    Run r = new Run(d);
    Arc a = r.file.isFile() ? probe(r.file) : null;
    if (a == null) { r.err("UIERROR_FILEOPEN", "Cannot open " + r.arcName, r.arcName); return; }
    if (a.fmt != ZIP) { r.unsupported("Repairing is done for ZIP archives only"); return; }
    File out = new File(String.valueOf(get(d, "destPath")), "rebuilt." + r.file.getName());
    call(d, "startArchiveTitle", (int) 'R', r.arcName);
    int saved = 0;
    r.total = r.file.length();
    try (InputStream raw = new FileInputStream(r.file);
         ZipArchiveInputStream in = new ZipArchiveInputStream(raw, "UTF-8", true, true);
         ZipArchiveOutputStream zo = new ZipArchiveOutputStream(out)) {
      ZipArchiveEntry e;
      while (true) {
        try { if ((e = in.getNextEntry()) == null) break; } catch (IOException ex) { break; }
        if (r.aborted()) break;
        call(d, "startFileAdd", e.getName(), false, true, false);
        if (!in.canReadEntryData(e)) { r.unsupported("Cannot read the encrypted " + e.getName()); continue; }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try { in.transferTo(buf); } catch (IOException ex) { r.err("UIERROR_CHECKSUM", "Broken: " + e.getName(), r.arcName, e.getName()); break; }
        ZipArchiveEntry n = new ZipArchiveEntry(e.getName());
        n.setTime(e.getTime());
        zo.putArchiveEntry(n); buf.writeTo(zo); zo.closeArchiveEntry(); saved++;
        r.done = in.getBytesRead(); r.progress('P');
      }
    } catch (Exception e) { fail(r, null, e, out); }
    if (saved == 0) { out.delete(); r.unsupported("No files could be recovered from " + r.arcName); return; }
    call(d, "fileNotify", out.getPath(), true);
    r.err("UIEVENT_NEWARCHIVE", null, out.getPath());
  }

  public static String getComment(Object d) {
    Run r = new Run(d);
    Arc a = r.file.isFile() ? probe(r.file) : null;
    if (a == null || a.fmt != ZIP) return null;
    try (ZipFile z = new ZipFile(r.file)) {
      String c = z.getComment();
      return c == null || c.isEmpty() ? null : c;
    } catch (IOException e) { return null; }
  }

  public static void addComment(Object d) {
    Run r = new Run(d);
    Arc a = r.file.isFile() ? probe(r.file) : null;
    if (a == null || a.fmt != ZIP) { r.unsupported("Comments are written to ZIP archives only"); return; }
    try (ZipFile z = new ZipFile(r.file)) {
      z.setComment(new String(java.nio.file.Files.readAllBytes(new File((String) get(d, "commentFile")).toPath()), "UTF-8"));
    } catch (Exception e) { fail(r, null, e, null); }
  }

  public static String getAllArcExt() { return "zip rar 7z tar gz tgz bz2 tbz2 xz txz"; }

  /** Deflates generated text in `threads` threads until aborted; speeds in KB/s, size in KB. */
  public static void benchmark(Object d) {
    Run r = new Run(d);
    byte[] src = new byte[1 << 22];
    Random rnd = new Random(1);
    for (int i = 0; i < src.length; i++) src[i] = (byte) "etaoin shrdlu\n".charAt(Math.min(13, (int) Math.abs(rnd.nextGaussian() * 5)));
    int threads = Math.max(1, (Integer) get(d, "threads"));
    long start = System.nanoTime(), total = 0;
    while (!r.aborted()) {
      long t = System.nanoTime();
      Thread[] pool = new Thread[threads];
      for (int i = 0; i < threads; i++) {
        pool[i] = new Thread(() -> {
          Deflater df = new Deflater(6); byte[] out = new byte[1 << 16];
          for (int off = 0; off < src.length && !r.aborted(); off += 1 << 16) {
            df.setInput(src, off, 1 << 16);
            while (!df.needsInput()) df.deflate(out);
          }
          df.end();
        });
        pool[i].start();
      }
      for (Thread th : pool) try { th.join(); } catch (InterruptedException e) { return; }
      if (r.aborted()) return;
      long now = System.nanoTime(), bytes = (long) threads * src.length;
      total += bytes;
      call(d, "benchmarkProgress", bytes * 1000000L / 1024 / Math.max(1, (now - t) / 1000),
          total * 1000000L / 1024 / Math.max(1, (now - start) / 1000), total / 1024, false);
    }
  }

  // ---- archives ----

  interface Data { void copyTo(OutputStream o) throws Exception; }

  interface Visit { void on(Item it, Data data) throws Exception; }

  /** The format from the first bytes of the file, or null when it is none that the stand-in reads. */
  static Arc probe(File f) {
    Arc a = new Arc();
    a.file = f;
    byte[] b = new byte[512];
    try (InputStream in = new FileInputStream(f)) { in.readNBytes(b, 0, b.length); } catch (IOException e) { return null; }
    String s = new String(b, java.nio.charset.StandardCharsets.ISO_8859_1);
    if (s.startsWith("PK\u0003\u0004") || s.startsWith("PK\u0005\u0006") || s.startsWith("PK\u0007\u0008")) { a.fmt = ZIP; a.type = "ZIP"; }
    else if (s.startsWith("Rar!\u001a\u0007")) { a.fmt = RAR; a.rar4 = b[6] == 0; a.type = a.rar4 ? "RAR4" : "RAR5"; }
    else if (s.startsWith("7z\u00bc\u00af\u0027\u001c")) { a.fmt = SEVENZ; a.type = "7z"; }
    else if (s.startsWith("ustar", 257)) { a.fmt = TAR; a.type = "TAR"; }
    else if (isSplit(f)) { a.fmt = ZIP; a.type = "ZIP"; }
    else {
      try (InputStream in = new BufferedInputStream(new FileInputStream(f))) {
        a.comp = CompressorStreamFactory.detect(in);
      } catch (Exception e) { return null; }
      a.type = a.comp.toUpperCase(Locale.ROOT);
      try (InputStream in = stream(a)) {
        ArchiveStreamFactory.detect(in);
        a.fmt = TAR; a.type = "TAR." + a.type;
      } catch (Exception e) { a.fmt = SINGLE; }
    }
    return a;
  }

  static InputStream stream(Arc a) throws Exception {
    InputStream in = new BufferedInputStream(new FileInputStream(a.file));
    return a.comp == null ? in : new BufferedInputStream(new CompressorStreamFactory(true).createCompressorInputStream(a.comp, in));
  }

  static void list(Run r, Arc a, char[] psw) throws Exception {
    try { walk(r, a, psw, (it, data) -> a.items.add(it)); }
    catch (Exception e) {
      if (!isPassword(e) || psw != null || !a.items.isEmpty()) throw e;
      a.encHeaders = true;
      if ((psw = r.askPassword(2, r.arcName)) == null) throw e;
      walk(r, a, psw, (it, data) -> a.items.add(it));
    }
    if (a.fmt != ZIP && a.fmt != RAR) { // no per-entry packed size: share the file's length out
      long unp = 0; for (Item it : a.items) unp += it.size;
      for (Item it : a.items) it.packed = unp == 0 ? 0 : (long) ((double) it.size * a.file.length() / unp);
    }
  }

  /** Lists the archive for a command, reporting the archive errors. */
  static Arc openForWork(Run r) {
    if (!r.file.isFile() || !r.file.canRead()) { r.err("UIERROR_FILEOPEN", "Cannot open " + r.arcName, r.arcName); return null; }
    Arc a = probe(r.file);
    if (a == null) { r.err("UIERROR_BADARCHIVE", r.arcName + " is not an archive of a known format", r.arcName); return null; }
    try { list(r, a, r.password()); return a; }
    catch (Cancel e) { return null; }
    catch (Exception e) {
      if (a.encHeaders && r.password() != null) r.err("UIERROR_BADPSW", "Wrong password for " + r.arcName, r.arcName, r.arcName);
      else if (r.password() != null || !isPassword(e)) fail(r, null, e, null);
      return null;
    }
  }

  static void walk(Run r, Arc a, char[] psw, Visit all) throws Exception {
    Visit v = (it, data) -> { if (!it.name.isEmpty()) all.on(it, data); }; // "./" of a tar
    if (a.fmt == ZIP) {
      try (ZipFile z = new ZipFile(a.file, psw)) {
        z.setCharset(StandardCharsets.ISO_8859_1); // names as their bytes: see name()
        a.comment = z.getComment() != null && !z.getComment().isEmpty();
        List<File> parts = new ArrayList<>(z.getSplitZipFiles());
        for (FileHeader h : z.getFileHeaders())
          v.on(item(name(r, h), h.isDirectory(), h.isEncrypted(), h.getUncompressedSize(), h.getCompressedSize(), h.getLastModifiedTimeEpoch()),
              o -> { try (InputStream in = parts.size() > 1 ? split(r, parts, h, psw) : z.getInputStream(h)) { in.transferTo(o); } });
      }
    } else if (a.fmt == RAR) {
      try (Archive z = new Archive(a.file, psw == null ? null : new String(psw))) {
        a.solid = z.getMainHeader() != null && z.getMainHeader().isSolid();
        a.encHeaders = z.getMainHeader() != null && z.getMainHeader().isEncrypted();
        for (com.github.junrar.rarfile.FileHeader h : z.getFileHeaders())
          v.on(item(h.getFileName(), h.isDirectory(), h.isEncrypted(), h.getFullUnpackSize(), h.getFullPackSize(), h.getMTime() == null ? 0 : h.getMTime().getTime()),
              o -> z.extractFile(h, o));
      }
    } else if (a.fmt == SEVENZ) {
      try (SevenZFile z = SevenZFile.builder().setFile(a.file).setPassword(psw).get()) {
        for (SevenZArchiveEntry e; (e = z.getNextEntry()) != null; ) {
          boolean enc = false;
          if (e.getContentMethods() != null)
            for (SevenZMethodConfiguration m : e.getContentMethods()) enc |= m.getMethod() == SevenZMethod.AES256SHA256;
          v.on(item(e.getName(), e.isDirectory(), enc, e.getSize(), 0, e.getHasLastModifiedDate() ? e.getLastModifiedDate().getTime() : 0),
              o -> { byte[] b = new byte[1 << 16]; for (int n; (n = z.read(b)) > 0; ) o.write(b, 0, n); });
        }
      }
    } else if (a.fmt == TAR) {
      try (ArchiveInputStream<?> in = new ArchiveStreamFactory().createArchiveInputStream(stream(a))) {
        for (ArchiveEntry e; (e = in.getNextEntry()) != null; )
          v.on(item(e.getName(), e.isDirectory(), false, e.getSize(), 0, e.getLastModifiedDate() == null ? 0 : e.getLastModifiedDate().getTime()),
              o -> in.transferTo(o));
      }
    } else {
      String name = a.file.getName().replaceFirst("\\.[^.]*$", "");
      long size;
      try (InputStream in = stream(a)) { size = in.transferTo(OutputStream.nullOutputStream()); }
      try (InputStream in = stream(a)) {
        v.on(item(name, false, false, size, 0, a.file.lastModified()), o -> in.transferTo(o));
      }
    }
  }

  /** The last part (.zip) of a split ZIP, which starts inside an entry: zip4j finds its headers at the end. */
  static boolean isSplit(File f) {
    try (ZipFile z = new ZipFile(f)) { return z.isSplitArchive(); } catch (Exception e) { return false; }
  }

  /** An entry of a split ZIP read from parts, where a missing part is asked for by its expected path ("C": cancel). */
  static InputStream split(Run r, List<File> parts, FileHeader h, char[] psw) throws IOException {
    ZipStandardSplitFileInputStream s = new ZipStandardSplitFileInputStream(parts.get(parts.size() - 1), true, parts.size() - 1) {
      @Override protected File getNextSplitFile(int i) {
        while (!parts.get(i).isFile()) {
          String ans = (String) call(r.d, "askNextVolume", parts.get(i).getPath());
          if (ans == null || !ans.startsWith("Y")) throw new Cancel();
          parts.set(i, new File(ans.substring(1)));
        }
        return parts.get(i);
      }
    };
    s.prepareExtractionForFileHeader(h);
    ZipInputStream in = new ZipInputStream(s, psw);
    in.getNextEntry(h, false);
    return in;
  }

  /** A ZIP entry's name, read as ISO-8859-1 (its bytes): UTF-8 if flagged, else through the archive name charset (charToWide). */
  static String name(Run r, FileHeader h) {
    byte[] b = h.getFileName().getBytes(StandardCharsets.ISO_8859_1);
    String s = h.isFileNameUTF8Encoded() ? new String(b, StandardCharsets.UTF_8) : (String) call(r.d, "charToWide", b, true);
    return s != null ? s : h.getFileName(); // charToWide answers null with no command screen (ArchiveLauncher's probe)
  }

  /** The inverse of name(): s in the entry's encoding, as ISO-8859-1. */
  static String bytes(Run r, FileHeader h, String s) {
    return new String(h.isFileNameUTF8Encoded() ? s.getBytes(StandardCharsets.UTF_8) : (byte[]) call(r.d, "wideToChar", s, true), StandardCharsets.ISO_8859_1);
  }

  static Item item(String name, boolean dir, boolean enc, long size, long packed, long mtime) {
    Item it = new Item();
    it.name = norm(name); it.dir = dir; it.enc = enc; it.size = Math.max(0, size); it.packed = Math.max(0, packed); it.mtime = mtime;
    return it;
  }

  /** The file to write, after asking when it exists (overwriteMode 63 ask, 89 overwrite, 78 skip); null skips. */
  static File target(Run r, File out, Item it, int[] mode) {
    if (!out.exists() || mode[0] == 89) return out;
    if (mode[0] == 78) return null;
    if (mode[0] == 'R') return free(out);
    String ans = (String) call(r.d, "askReplace", out.getPath(), it.size, it.mtime / 1000, true);
    if (ans == null || ans.equals("C")) throw new Cancel();
    switch (ans) {
      case "Y": return out;
      case "N": return null;
      case "AY": mode[0] = 89; return out;
      case "AN": mode[0] = 78; return null;
      case "AR": mode[0] = 'R'; return free(out);
      default:
        if (!ans.startsWith("R")) return out;
        File f = new File(ans.substring(1));
        return f.isAbsolute() ? f : new File(out.getParentFile(), ans.substring(1));
    }
  }

  static File free(File f) {
    String n = f.getName(), ext = n.lastIndexOf('.') > 0 ? n.substring(n.lastIndexOf('.')) : "";
    for (int i = 1; ; i++) {
      File c = new File(f.getParentFile(), n.substring(0, n.length() - ext.length()) + "(" + i + ")" + ext);
      if (!c.exists()) return c;
    }
  }

  static void addTree(Run r, ZipFile z, ZipParameters zp, File f, String name) throws IOException {
    if (r.aborted()) throw new Cancel();
    ZipParameters p = new ZipParameters(zp);
    call(r.d, "startFileAdd", name, false, false, false);
    if (f.isDirectory()) {
      p.setFileNameInZip(name + "/"); p.setEncryptFiles(false);
      z.addStream(new ByteArrayInputStream(new byte[0]), p);
      File[] kids = f.listFiles();
      if (kids != null) for (File k : kids) addTree(r, z, zp, k, name + "/" + k.getName());
    } else {
      p.setFileNameInZip(name);
      z.addFile(f, p);
      r.done += f.length(); r.progress('A');
    }
  }

  static long size(File f) {
    File[] kids = f.listFiles();
    long s = kids == null ? f.length() : 0;
    if (kids != null) for (File k : kids) s += size(k);
    return s;
  }

  static void deleteTree(File f) {
    File[] kids = f.listFiles();
    if (kids != null) for (File k : kids) deleteTree(k);
    f.delete();
  }

  /** Reports a failed entry (it may be null) or archive, after the exception that stopped it. */
  static void fail(Run r, Item it, Exception e, File out) {
    String name = it == null ? r.arcName : it.name;
    String why = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
    if (isPassword(e)) r.err("UIERROR_BADPSW", "Wrong password for " + name, r.arcName, name);
    else if (it != null && it.enc && !has(e, FileNotFoundException.class)) // bad data or a wrong password
      r.err("UIERROR_CHECKSUMENC", "Checksum error in the encrypted " + name + ": wrong password?", r.arcName, name);
    else if (has(e, FileNotFoundException.class) && out != null) r.err("UIERROR_FILECREATE", "Cannot create " + out + ": " + why, out.getPath());
    else if (it != null) r.err("UIERROR_CHECKSUM", "Checksum error in " + name + ": " + why, r.arcName, name); // bad data
    else if (has(e, EOFException.class)) r.err("UIERROR_UNEXPEOF", "Unexpected end of archive " + r.arcName, r.arcName);
    else r.err("UIERROR_ARCBROKEN", r.arcName + ": " + why, r.arcName);
  }

  static boolean isPassword(Throwable e) {
    for (; e != null; e = e.getCause()) {
      if (e instanceof ZipException && ((ZipException) e).getType() == ZipException.Type.WRONG_PASSWORD) return true;
      String s = e.getClass().getSimpleName() + " " + e.getMessage();
      if (s.toLowerCase(Locale.ROOT).contains("password") || s.contains("Encrypted")) return true;
    }
    return false;
  }

  static boolean has(Throwable e, Class<?> c) {
    for (; e != null; e = e.getCause()) if (c.isInstance(e)) return true;
    return false;
  }

  /** Entry names with '/', no leading '/', no trailing '/', no "." or ".." parts. */
  static String norm(String s) {
    if (s == null) return "";
    StringBuilder b = new StringBuilder();
    for (String part : s.replace('\\', '/').split("/"))
      if (!part.isEmpty() && !part.equals(".") && !part.equals("..")) b.append(b.length() == 0 ? "" : "/").append(part);
    return b.toString();
  }

  /** fileNames: "*" all, a name, a folder (its whole subtree) or "folder/*". */
  static boolean match(String[] sel, String name) {
    if (sel == null) return true;
    for (String s : sel) {
      String n = norm(s.endsWith("*") ? s.substring(0, s.length() - 1) : s);
      if (n.isEmpty() || name.equals(n) || name.startsWith(n + "/")) return true;
    }
    return false;
  }

  /** Counts the bytes written for progress and polls isAborted per block. */
  static final class Sink extends FilterOutputStream {
    final Run r; final int step;
    Sink(OutputStream o, Run r, int step) { super(o); this.r = r; this.step = step; }
    @Override public void write(int b) throws IOException { write(new byte[] {(byte) b}, 0, 1); }
    @Override public void write(byte[] b, int off, int len) throws IOException {
      if (r.aborted()) throw new Cancel();
      out.write(b, off, len); r.done += len; r.progress(step);
    }
  }

  // ---- reflection on RarJni's objects ----

  static Object get(Object o, String field) {
    try { return o.getClass().getField(field).get(o); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }

  static void set(Object o, String field, Object v) {
    try { o.getClass().getField(field).set(o, v); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }

  static Object call(Object o, String name, Object... args) {
    for (Method m : o.getClass().getMethods())
      if (m.getName().equals(name) && m.getParameterCount() == args.length)
        try { return m.invoke(o, args); }
        catch (InvocationTargetException e) { throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause()); }
        catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    throw new IllegalStateException("no callback " + name);
  }

  private RarEngine() {}
}
