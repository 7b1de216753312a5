package im.crisp.client.internal.content;

import android.content.Context;

import im.crisp.client.external.data.message.content.FileContent;
import im.crisp.client.internal.utils.LinkOpener;

/**
 * [INTERNAL] A file of the chat, shown by its name and opened by its link.
 */
public final class FileMessage {

    private final FileContent file;

    public FileMessage(FileContent file) {
        // The name and link are read from the file on each call.
        this.file = file;
    }

    public String getText() {
        return file.getName();
    }

    public void open(Context context) {
        LinkOpener.open(context, file.getURL());
    }
}
