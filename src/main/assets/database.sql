CREATE TABLE category (id TEXT PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE topic (category_id TEXT NOT NULL, foreign_key TEXT NOT NULL, level TEXT NOT NULL, title TEXT NOT NULL);
CREATE TABLE level (id TEXT PRIMARY KEY, foreign_key TEXT NOT NULL, name TEXT NOT NULL);
CREATE TABLE lesson (table_key TEXT PRIMARY KEY, foreign_key TEXT NOT NULL, name TEXT NOT NULL, score TEXT, total TEXT, date_time TEXT);
CREATE TABLE question (id INTEGER PRIMARY KEY, table_key TEXT NOT NULL, question TEXT NOT NULL, choice_a TEXT NOT NULL, choice_b TEXT NOT NULL, choice_c TEXT NOT NULL, choice_d TEXT NOT NULL, answer INTEGER NOT NULL, favorite INTEGER NOT NULL DEFAULT 0);

INSERT INTO category (id, name) VALUES ('1', 'Grammar'), ('2', 'Grammar Test 1'), ('3', 'Grammar Test 2'), ('4', 'Practice B1'), ('5', 'Reading B2'), ('6', 'Sentence C1'), ('0', 'Favorite');

INSERT INTO topic (category_id, foreign_key, level, title) VALUES
('1', 't1', '1', 'Articles'),
('1', 't2', '2', 'Cases'),
('2', 't3', '1', 'Verbs'),
('3', 't4', '1', 'Prepositions'),
('4', 't5', '1', 'Word order'),
('5', 't6', '1', 'Adjective endings'),
('6', 't7', '1', 'Subordinate clauses');

INSERT INTO level (id, foreign_key, name) VALUES ('l1', 't2', 'Accusative'), ('l2', 't2', 'Dative');

INSERT INTO lesson (table_key, foreign_key, name) VALUES
('articles_1', 't1', 'Der, die, das'),
('verbs_1', 't3', 'Present tense'),
('prepositions_1', 't4', 'Two-way prepositions'),
('word_order_1', 't5', 'Verb second'),
('adjectives_1', 't6', 'After the definite article'),
('clauses_1', 't7', 'weil and dass'),
('accusative_1', 'l1', 'Accusative articles'),
('dative_1', 'l2', 'Dative articles');

INSERT INTO question (table_key, question, choice_a, choice_b, choice_c, choice_d, answer) VALUES
('articles_1', '___ Tisch ist neu.', 'Der', 'Die', 'Das', 'Den', 0),
('articles_1', '___ Lampe ist hell.', 'Der', 'Die', 'Das', 'Dem', 1),
('articles_1', '___ Buch liegt hier.', 'Der', 'Die', 'Das', 'Des', 2),
('verbs_1', 'Ich ___ Deutsch.', 'lerne', 'lernst', 'lernt', 'lernen', 0),
('verbs_1', 'Du ___ schnell.', 'fahre', 'fährst', 'fahrt', 'fahren', 1),
('verbs_1', 'Er ___ ein Buch.', 'lese', 'lesen', 'lest', 'liest', 3),
('prepositions_1', 'Ich lege das Buch auf ___ Tisch.', 'der', 'den', 'dem', 'des', 1),
('prepositions_1', 'Das Buch liegt auf ___ Tisch.', 'der', 'den', 'dem', 'des', 2),
('prepositions_1', 'Wir gehen in ___ Kino.', 'das', 'dem', 'der', 'des', 0),
('word_order_1', 'Morgen ___ ich nach Berlin.', 'gefahren', 'fahren', 'fahre', 'zu fahren', 2),
('word_order_1', 'Heute ___ wir Pizza.', 'essen', 'isst', 'esse', 'gegessen', 0),
('word_order_1', 'Am Abend ___ er fern.', 'sehen', 'siehst', 'gesehen', 'sieht', 3),
('adjectives_1', 'der ___ Mann', 'alt', 'alte', 'alten', 'alter', 1),
('adjectives_1', 'die ___ Frau', 'jung', 'junge', 'jungen', 'junger', 1),
('adjectives_1', 'mit dem ___ Kind', 'klein', 'kleine', 'kleinen', 'kleines', 2),
('clauses_1', 'Ich bleibe zu Hause, weil ich krank ___.', 'bin', 'ist', 'sein', 'bist', 0),
('clauses_1', 'Er sagt, dass er morgen ___.', 'kommen', 'kommt', 'kommst', 'komme', 1),
('clauses_1', 'Ich weiß, dass du Recht ___.', 'habe', 'hat', 'hast', 'haben', 2),
('accusative_1', 'Ich sehe ___ Hund.', 'der', 'den', 'dem', 'des', 1),
('accusative_1', 'Er kauft ___ Apfel.', 'ein', 'einen', 'einem', 'eines', 1),
('accusative_1', 'Wir besuchen ___ Freund.', 'unser', 'unseren', 'unserem', 'unserer', 1),
('dative_1', 'Ich helfe ___ Mann.', 'der', 'den', 'dem', 'des', 2),
('dative_1', 'Sie gibt ___ Kind ein Buch.', 'das', 'den', 'dem', 'der', 2),
('dative_1', 'Er dankt ___ Frau.', 'die', 'der', 'den', 'das', 1);
