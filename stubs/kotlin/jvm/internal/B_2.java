// Stand-in for an ad SDK's obfuscated callback type (InMobi's pixel-copy and XML-parse callbacks
// name it); app.dispatch3.CopyFinishedListener mode 0 and XmlParseInvoker pass it on. Only SDK code
// makes those.
package kotlin.jvm.internal;

public class B_2 {
}
