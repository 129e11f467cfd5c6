package app.birthday.reminder;

import androidx.core.content.FileProvider;

/**
 * The FileProvider under the authority packageName + ".provider" that the reminder screens load
 * photos through; a FileProvider serves one authority, so this one is declared beside the other.
 */
public class PhotoFileProvider extends FileProvider {
}
