/*
 * A prioritized task writes a template to TemplateStore and may then ask TemplateManager to
 * refresh. All arguments are captured at construction. The whole read, check and write runs while
 * holding the store's monitor, so it cannot interleave with other code synchronized on the same
 * store.
 */
package unnamed;

import android.text.TextUtils;

public final class SaveTemplateTask extends PriorityTask {
    public final String content;
    public final TemplateStore store;
    public final String tag;
    public final String templateId;
    public final String title;
    public final String type;
    public final String url;

    public SaveTemplateTask(TemplateStore store, String templateId, String title, String content, String url, String tag, String type) {
        super("saveTemplate");
        this.store = store;
        this.templateId = templateId;
        this.title = title;
        this.content = content;
        this.url = url;
        this.tag = tag;
        this.type = type;
    }

    @Override
    public final void run() {
        TemplateStore templateStore = this.store;
        String templateId = this.templateId;
        String title = this.title;
        String content = this.content;
        String url = this.url;
        String tag = this.tag;
        String type = this.type;
        synchronized (templateStore) {
            if (templateStore.getTemplate(templateId) != null) {
                // An existing template is only replaced by a complete one
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(content)) {
                    return;
                }
                templateStore.saveTemplate(type, templateId, content, title, url, tag);
            } else if (TextUtils.isEmpty(url)) {
                templateStore.savePartialTemplate(title, type, templateId);
            } else if (TextUtils.isEmpty(content)) {
                templateStore.savePartialTemplate(title, type, templateId);
            } else {
                templateStore.saveTemplate(type, templateId, content, title, url, tag);
            }
            // The refresh runs when TemplateConfig is disabled or the tag matches; an existing
            // template that was skipped above returns before this point and never refreshes.
            boolean matchesTag = TemplateTagUtils.matchesTag(tag);
            if (!TemplateConfig.isEnabled() || matchesTag) {
                TemplateManager.getInstance().refresh(true);
            }
        }
    }
}
