/*
 * An empty class that holds no constants, fields or methods.
 */
package vip.zgzb.www.appupdate;

public class DownloadConstants {
}
