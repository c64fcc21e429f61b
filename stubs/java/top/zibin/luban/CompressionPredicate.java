// Stand-in for Luban (not served): decides whether a path is compressed (false: passed through).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
