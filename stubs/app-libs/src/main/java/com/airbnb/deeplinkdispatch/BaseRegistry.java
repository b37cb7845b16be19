/*
 * Stand-in for DeepLinkDispatch 6.x's com.airbnb.deeplinkdispatch.BaseRegistry (not served; the
 * served deeplinkdispatch-base 5.1.0 has another constructor). Only what the app's registry and
 * delegate use. Its match index is plain text: one entry per line, "uriTemplate<TAB>className";
 * a template path segment "{name}" matches any one segment and yields it as parameter "name".
 * It shadows the 5.1.0 class of the same name: this source must come before that jar.
 */
package com.airbnb.deeplinkdispatch;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRegistry {

  /** One route of the match index. */
  public static final class Entry {
    public final String uriTemplate;
    public final String className;

    Entry(String uriTemplate, String className) {
      this.uriTemplate = uriTemplate;
      this.className = className;
    }
  }

  /** A route that matched a link, with the values of its placeholders. */
  public static final class Match {
    public final Entry entry;
    public final Map<String, String> parameters;

    Match(Entry entry, Map<String, String> parameters) {
      this.entry = entry;
      this.parameters = parameters;
    }
  }

  private final List<Entry> entries = new ArrayList<>();
  private final List<String> pathSegmentReplacementKeys;

  public BaseRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    this.pathSegmentReplacementKeys = Arrays.asList(pathSegmentReplacementKeys);
    String index = new String(matchIndex, StandardCharsets.ISO_8859_1);
    for (String line : index.split("\n")) {
      String trimmed = line.trim();
      if (trimmed.isEmpty()) {
        continue;
      }
      String[] parts = trimmed.split("\t");
      if (parts.length == 2) {
        entries.add(new Entry(parts[0], parts[1]));
      }
    }
  }

  public List<Entry> getRegisteredDeepLinks() {
    return Collections.unmodifiableList(entries);
  }

  public List<String> getPathSegmentReplacementKeysInRegistry() {
    return pathSegmentReplacementKeys;
  }

  /** The first route matching the link, or null. */
  public Match idxMatch(String uriString) {
    URI uri = parse(uriString);
    if (uri == null) {
      return null;
    }
    for (Entry entry : entries) {
      Map<String, String> parameters = match(parse(entry.uriTemplate.replace("{", "%7B").replace("}", "%7D")), uri);
      if (parameters != null) {
        return new Match(entry, parameters);
      }
    }
    return null;
  }

  private static Map<String, String> match(URI template, URI uri) {
    if (template == null
        || !equalsIgnoreCase(template.getScheme(), uri.getScheme())
        || !equalsIgnoreCase(template.getHost(), uri.getHost())) {
      return null;
    }
    List<String> templateSegments = segments(template.getPath());
    List<String> uriSegments = segments(uri.getPath());
    if (templateSegments.size() != uriSegments.size()) {
      return null;
    }
    Map<String, String> parameters = new LinkedHashMap<>();
    for (int i = 0; i < templateSegments.size(); i++) {
      String expected = templateSegments.get(i);
      String actual = uriSegments.get(i);
      if (expected.startsWith("{") && expected.endsWith("}")) {
        parameters.put(expected.substring(1, expected.length() - 1), actual);
      } else if (!expected.equals(actual)) {
        return null;
      }
    }
    return parameters;
  }

  private static List<String> segments(String path) {
    List<String> result = new ArrayList<>();
    if (path == null) {
      return result;
    }
    for (String segment : path.split("/")) {
      if (!segment.isEmpty()) {
        result.add(segment);
      }
    }
    return result;
  }

  private static boolean equalsIgnoreCase(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  private static URI parse(String uriString) {
    try {
      return new URI(uriString);
    } catch (Exception e) {
      return null;
    }
  }
}
