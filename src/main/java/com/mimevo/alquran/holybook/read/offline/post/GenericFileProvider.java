/*
 * Inherits all of its file-sharing behaviour from androidx FileProvider and adds nothing of its
 * own.
 */
package com.mimevo.alquran.holybook.read.offline.post;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
